// Stand-in for Volley's Response under its shrunk name: b_2 = Listener with a(T), a_2 = ErrorListener with a(v).
package b.a.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class q<T> extends Response<T> {

    public interface b_2<T> extends Response.Listener<T> {
        void a(T response);

        @Override
        default void onResponse(T response) {
            a(response);
        }
    }

    public interface a_2 extends Response.ErrorListener {
        void a(v error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(error);
        }
    }
}
