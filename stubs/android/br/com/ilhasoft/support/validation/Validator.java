// Stand-in for the library data-binding-validator (br.com.ilhasoft.support.validation), written for
// this project; only the members the app calls, plus the rule registry its binding adapters use.
package br.com.ilhasoft.support.validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class Validator {
    /** A check on a field's text: returns the error message, or null if the text passes. */
    public interface Rule {
        String check(CharSequence text);
    }

    private static final class Entry {
        final Map<String, Rule> rules = new LinkedHashMap<>();
        final Map<String, Boolean> dismiss = new LinkedHashMap<>();
        boolean watching;
    }

    // Weak keys: the registry never keeps a view alive (entries hold no reference to their view).
    private static final Map<TextView, Entry> REGISTRY = new WeakHashMap<>();

    private final ViewDataBinding binding;

    public Validator(ViewDataBinding binding) {
        this.binding = binding;
    }

    /**
     * Sets (rule != null) or removes the rule of the given kind on view. With autoDismiss, the
     * field's error is cleared as soon as its text changes.
     */
    public static synchronized void setRule(TextView view, String kind, Rule rule, boolean autoDismiss) {
        Entry e = REGISTRY.get(view);
        if (e == null) {
            if (rule == null) return;
            REGISTRY.put(view, e = new Entry());
        }
        if (rule == null) {
            e.rules.remove(kind);
            e.dismiss.remove(kind);
        } else {
            e.rules.put(kind, rule);
            e.dismiss.put(kind, autoDismiss);
        }
        if (autoDismiss && !e.watching) {
            e.watching = true;
            final Entry entry = e;
            view.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
                @Override public void onTextChanged(CharSequence s, int a, int b, int c) {}
                @Override public void afterTextChanged(Editable s) {
                    if (entry.dismiss.containsValue(Boolean.TRUE) && view.getError() != null) view.setError(null);
                }
            });
        }
    }

    /** Checks every rule-carrying, non-GONE TextView under the binding's root; marks failures with setError. */
    public boolean validate() {
        return walk(binding.getRoot());
    }

    private static boolean walk(View v) {
        if (v == null || v.getVisibility() == View.GONE) return true;
        boolean ok = true;
        if (v instanceof TextView) {
            Entry e;
            synchronized (Validator.class) { e = REGISTRY.get(v); }
            if (e != null) {
                TextView tv = (TextView) v;
                String error = null;
                for (Rule r : e.rules.values()) {
                    if ((error = r.check(tv.getText())) != null) break;
                }
                tv.setError(error);
                ok = error == null;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) ok &= walk(g.getChildAt(i));
        }
        return ok;
    }
}
