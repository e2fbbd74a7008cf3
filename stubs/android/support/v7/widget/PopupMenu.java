// Stand-in for the support library's PopupMenu under its real name: the same class as android.support.v7.widget.Ga.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends Ga {

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
