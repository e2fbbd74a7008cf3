// Stand-in for the support library's ActionBar, over the framework ActionBar (none: calls do nothing).
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(homeAsUp);
        }
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(showTitle);
        }
    }
}
