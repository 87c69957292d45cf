/*
 * A compound view that inflates a hint label, an edit text and several buttons, and reports taps
 * and text edits through RxJava subjects instead of listeners. Both constructors lead into init,
 * which applies the text, hint, input type and button visibility; the XML constructor reads only
 * inputType, text and hint, and starts with the image and info buttons hidden and the field not
 * required. The subjects are hot, so subscribers get only later events, except from
 * getEditTextChangedListener, which starts with the text. setRequired redraws the saved hint with
 * or without an asterisk.
 */
package com.sydadex.alphaguide.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.databinding.TextFieldCustomViewDefaultBinding;

import org.apache.commons.lang3.StringUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

/**
 * Text field with a hint label above the edit text and optional image and info buttons. As a
 * button (setAsButton) the edit text takes no input and a tap is reported by onFieldClicked().
 */
public class CustomTextField extends FrameLayout {

    /**
     * Public so callers can reach the inflated views; it is assigned in init, which both
     * constructors call.
     */
    public TextFieldCustomViewDefaultBinding binding;

    /**
     * PublishSubjects keep no last value, so a late subscriber misses earlier taps.
     */
    private final PublishSubject<Unit> fieldClicked = PublishSubject.create();
    private final PublishSubject<Unit> infoButtonTapped = PublishSubject.create();
    private final PublishSubject<Unit> imageButtonTapped = PublishSubject.create();
    /**
     * Fed from afterTextChanged, so it fires for setText calls as well as for typing.
     */
    private final PublishSubject<String> textChanged = PublishSubject.create();

    /**
     * Kept without the asterisk so that setRequired can rebuild the label.
     */
    private String hintText;
    private boolean isRequired;

    public CustomTextField(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        String text;
        String hint;
        int inputType;

        // The indices 0, 1 and 2 read below follow the order of this attribute array.
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.inputType, android.R.attr.text, android.R.attr.hint});
        try {
            // Gives -1 when the attribute is absent, which init takes as keeping the layout's
            // input type.
            inputType = attributes.getInt(0, -1);
            text = attributes.getString(1);
            hint = attributes.getString(2);
        } finally {
            // Recycling in finally releases the TypedArray even when a read throws.
            attributes.recycle();
        }

        init(text, hint, false, false, false, inputType);
    }

    public CustomTextField(@NonNull final Context context,
                           String defaultText,
                           String defaultHint,
                           boolean isImageButtonEnabled,
                           boolean isInfoButtonEnabled,
                           boolean isRequired,
                           int inputType) {
        super(context);
        init(defaultText, defaultHint, isImageButtonEnabled, isInfoButtonEnabled, isRequired, inputType);
    }

    private void init(String text, String hint, boolean isImageButtonEnabled, boolean isInfoButtonEnabled,
                      boolean isRequired, int inputType) {
        // Attaching to this FrameLayout puts the inflated layout straight inside the view.
        binding = TextFieldCustomViewDefaultBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Must come before setHintText, which reads isRequired to decide on the asterisk.
        this.isRequired = isRequired;

        // -1 keeps the edit text's own input type (fields used as buttons pass -1).
        if (inputType != -1) {
            binding.customTextFieldText.setInputType(inputType);
        }
        // Every field's edit text has the same id, so a screen's restored view state would hand each field the
        // text of the last one; the screens set the texts themselves.
        binding.customTextFieldText.setSaveEnabled(false);
        // Set before the TextWatcher is added below, so the initial text sends nothing to
        // textChanged.
        binding.customTextFieldText.setText(text);
        setHintText(hint);

        binding.customTextFieldImageButton.setVisibility(isImageButtonEnabled ? View.VISIBLE : View.GONE);
        binding.customTextFieldInfoButton.setVisibility(isInfoButtonEnabled ? View.VISIBLE : View.GONE);
        // The edit-text button is the overlay that setAsButton reveals; done and X buttons stay
        // hidden here.
        binding.customTextFieldEditTextButton.setVisibility(View.GONE);
        binding.customTextFieldDoneButton.setVisibility(View.GONE);
        binding.customTextFieldXButton.setVisibility(View.GONE);

        binding.customTextFieldImageButton.setOnClickListener(v -> imageButtonTapped.onNext(Unit.INSTANCE));
        binding.customTextFieldInfoButton.setOnClickListener(v -> infoButtonTapped.onNext(Unit.INSTANCE));
        // Overlay taps, possible only after setAsButton, become onFieldClicked events.
        binding.customTextFieldEditTextButton.setOnClickListener(v -> fieldClicked.onNext(Unit.INSTANCE));

        binding.customTextFieldText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emits the whole text after each edit, not the changed range.
                textChanged.onNext(s.toString());
            }
        });
    }

    /**
     * The edit text takes no input; the overlay above it reports taps through onFieldClicked().
     */
    public void setAsButton() {
        // Without focus no keyboard opens, and the overlay made visible below takes the tap.
        binding.customTextFieldText.setFocusable(false);
        binding.customTextFieldText.setCursorVisible(false);
        binding.customTextFieldEditTextButton.setVisibility(View.VISIBLE);
    }

    public Observable<Unit> onFieldClicked() {
        return fieldClicked;
    }

    public Observable<Unit> onInfoButtonTapped() {
        return infoButtonTapped;
    }

    public Observable<Unit> onImageButtonTapped() {
        return imageButtonTapped;
    }

    /**
     * Emits the current text first, then the text after every change.
     */
    public Observable<String> getEditTextChangedListener() {
        // getText() runs when this method is called, not at subscription, so a later subscriber
        // first gets the text from that moment.
        return textChanged.startWith(getText());
    }

    public String getText() {
        return binding.customTextFieldText.getText().toString();
    }

    public void setText(String text) {
        binding.customTextFieldText.setText(text);
    }

    public TextView getHint() {
        return binding.customTextFieldHint;
    }

    public void setRequired(boolean isRequired) {
        this.isRequired = isRequired;
        // Rebuilds the label from the saved hint; for example "Name" becomes "Name*" when required
        // and "Name" again when not.
        setHintText(hintText);
    }

    private void setHintText(String hint) {
        // A null hint clears the label whatever isRequired is.
        hintText = hint;
        // A required, non-empty hint gets a "*".
        binding.customTextFieldHint.setText(hint == null ? "" : hint + ((isRequired && !StringUtils.isEmpty(hint)) ? "*" : ""));
    }

    public void addTextChangedListener(TextWatcher watcher) {
        // Added next to the internal watcher, so textChanged keeps emitting.
        binding.customTextFieldText.addTextChangedListener(watcher);
    }

    public void setKeyListener(KeyListener keyListener) {
        binding.customTextFieldText.setKeyListener(keyListener);
    }

    public int getSelectionStart() {
        return binding.customTextFieldText.getSelectionStart();
    }

    public void setEditTextSelection(int position) {
        // position must lie within the current text length, as EditText.setSelection requires.
        binding.customTextFieldText.setSelection(position);
    }

    /**
     * Focus belongs to the edit text inside, so the listener is set there.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        binding.customTextFieldText.setOnFocusChangeListener(listener);
    }
}
