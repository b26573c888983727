// Stand-in for the library data-binding-validator (br.com.ilhasoft.support.validation), written for
// this project; only the members the app's forms need (e-mail type validation).
package br.com.ilhasoft.support.validation.binding;

import android.util.Patterns;
import android.widget.TextView;
import androidx.databinding.BindingAdapter;
import br.com.ilhasoft.support.validation.Validator;

public class TypeBindings {
    /** No type rule. */
    public static final int NONE = 0;
    /** The text must be an e-mail address (android.util.Patterns.EMAIL_ADDRESS). */
    public static final int EMAIL = 1;

    private TypeBindings() {}

    @BindingAdapter(value = {"validateType", "validateTypeMessage", "validateTypeAutoDismiss"}, requireAll = false)
    public static void bindingTypeValidation(TextView view, int type, String errorMessage, boolean autoDismiss) {
        Validator.Rule rule = null;
        if (type == EMAIL) {
            final String message = errorMessage != null ? errorMessage : "Invalid e-mail address";
            rule = text -> Patterns.EMAIL_ADDRESS.matcher(text == null ? "" : text.toString().trim()).matches()
                    ? null : message;
        } else if (type != NONE) {
            throw new IllegalArgumentException("Unsupported validation type: " + type);
        }
        Validator.setRule(view, "type", rule, autoDismiss);
    }
}
