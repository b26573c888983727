// Stand-in for the library data-binding-validator (br.com.ilhasoft.support.validation), written for
// this project; only the members the app calls.
package br.com.ilhasoft.support.validation.binding;

import android.text.TextUtils;
import android.widget.TextView;
import androidx.databinding.BindingAdapter;
import br.com.ilhasoft.support.validation.Validator;

public class LengthBindings {
    private LengthBindings() {}

    @BindingAdapter(value = {"validateEmpty", "validateEmptyMessage", "validateEmptyAutoDismiss"}, requireAll = false)
    public static void bindingEmpty(TextView view, boolean empty, String errorMessage, boolean autoDismiss) {
        // The default is fixed English here; the library takes it from a string resource.
        final String message = errorMessage != null ? errorMessage : "Field can't be empty";
        Validator.setRule(view, "empty",
                empty ? text -> TextUtils.getTrimmedLength(text == null ? "" : text) == 0 ? message : null : null,
                autoDismiss);
    }
}
