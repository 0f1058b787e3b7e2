/*
 * Base for dialog controllers, holding a context, theme and callback for subclasses; reset does
 * nothing until a subclass overrides it.
 */
package app.base;

import android.content.Context;

import theme.ThemeConfig;

public class BaseDialogController {

    protected Context context;
    protected ThemeConfig theme;

    protected ActionCallback listener;

    public BaseDialogController(Context context, ThemeConfig theme) {
        this.context = context;
        this.theme = theme;
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    public void reset() { }

}
