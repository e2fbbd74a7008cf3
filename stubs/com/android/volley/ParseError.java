// Stand-in for Volley's ParseError.
package com.android.volley;

public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(null, cause);
    }
}
