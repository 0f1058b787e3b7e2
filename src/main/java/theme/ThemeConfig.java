package theme;

/**
 * Theme settings handed to a dialog controller (see app.base.BaseDialogController), which keeps
 * it for the dialogs it builds. No setting is read yet.
 */
public class ThemeConfig {
}
