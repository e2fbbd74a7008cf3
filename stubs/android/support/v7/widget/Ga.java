// Stand-in for the support library's PopupMenu (shrunk name android.support.v7.widget.Ga), over the framework PopupMenu.
package android.support.v7.widget;

import android.content.Context;
import android.view.Menu;
import android.view.View;

public class Ga extends android.widget.PopupMenu {

    // OnMenuItemClickListener
    public interface b_2 extends OnMenuItemClickListener {
    }

    public Ga(Context context, View anchor) {
        super(context, anchor);
    }

    public Menu a() {
        return getMenu();
    }

    public void a(OnMenuItemClickListener listener) {
        setOnMenuItemClickListener(listener);
    }

    public void b() {
        show();
    }
}
