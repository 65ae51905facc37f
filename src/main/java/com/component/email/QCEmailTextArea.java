package com.component.email;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.component.email.bubble.TextBubbleDrawable;
import com.component.email.color.ColorPalette;
import com.component.email.model.EmailObj;

import java.util.ArrayList;
import java.util.List;

/**
 * A recipients box. Each recipient is shown as a bubble over the text "name;"; what follows the
 * last bubble is the address being typed. Typing ";" (or commitEmail) turns the typed text into a
 * bubble and tells the add listener; deleting into a bubble removes the whole recipient and tells
 * the delete listener.
 */
public class QCEmailTextArea extends EditText {

	private final List<EmailObj> objs = new ArrayList<EmailObj>();
	private EmailContactSelectListener deleteListener;
	private EmailAddressInputListener addListener;
	/** Set while this class edits its own text, so the watcher leaves the edit alone. */
	private boolean updating;

	public QCEmailTextArea(Context context) {
		this(context, null);
	}

	public QCEmailTextArea(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!updating) {
					onEdited(s);
				}
			}
		});
	}

	public void setOnDeleteObjListener(EmailContactSelectListener listener) {
		this.deleteListener = listener;
	}

	public void setOnAddObjListener(EmailAddressInputListener listener) {
		this.addListener = listener;
	}

	/** Replaces the typed text with a recipient bubble and tells the add listener. */
	public void commitEmail(String name, String address) {
		name = name.trim();
		if (name.length() == 0) {
			return;
		}
		updating = true;
		Editable text = getText();
		text.delete(lastObjectEnd(text), text.length());
		addObject(name, address.trim());
		updating = false;
		setSelection(getText().length());
		if (addListener != null) {
			addListener.onAddressAdded(name, address.trim());
		}
	}

	/** Adds recipients that the screen already holds; names[i] goes with ids[i]. No listener is told. */
	public void addObjects(String[] names, String[] ids) {
		updating = true;
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null) {
				addObject(names[i], ids[i]);
			}
		}
		updating = false;
	}

	/** Removes all recipients and typed text without telling the listeners. */
	public void clearObjects() {
		updating = true;
		objs.clear();
		getText().clear();
		updating = false;
	}

	/** Removes all recipients and typed text, telling the delete listener about each recipient. */
	public void clear() {
		List<EmailObj> removed = new ArrayList<EmailObj>(objs);
		clearObjects();
		for (EmailObj obj : removed) {
			notifyRemoved(obj);
		}
	}

	/** Shows the recipient of that name, adding it if missing, in the colours of an unknown address. */
	public void markInvalid(String name) {
		EmailObj target = null;
		for (EmailObj obj : objs) {
			if (obj.name.equals(name)) {
				target = obj;
			}
		}
		if (target == null) {
			updating = true;
			target = addObject(name, name);
			updating = false;
		}
		target.bubble.setBackgroundColor(ColorPalette.PINK);
		target.bubble.setTextColor(ColorPalette.RED);
		target.bubble.updateBounds();
		invalidate();
	}

	/** Inserts "name;" as a bubble after the last recipient, before any typed text. */
	private EmailObj addObject(String name, String address) {
		EmailObj obj = new EmailObj();
		obj.name = name;
		obj.address = address;
		int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		obj.bubble = maxWidth > 0 ? new TextBubbleDrawable(getContext(), name, maxWidth, Integer.MAX_VALUE)
				: new TextBubbleDrawable(getContext(), name);
		obj.bubble.updateBounds();
		Editable text = getText();
		int start = lastObjectEnd(text);
		String shown = name + ";";
		text.insert(start, shown);
		text.setSpan(new ObjectSpan(obj), start, start + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		objs.add(obj);
		return obj;
	}

	/** Drops recipients whose text was cut into, then commits typed text that ends in ";". */
	private void onEdited(Editable text) {
		updating = true;
		List<EmailObj> removed = new ArrayList<EmailObj>();
		for (ObjectSpan span : text.getSpans(0, text.length(), ObjectSpan.class)) {
			int start = text.getSpanStart(span);
			int end = text.getSpanEnd(span);
			if (end - start != span.obj.name.length() + 1) {
				text.removeSpan(span);
				text.delete(start, end);
				objs.remove(span.obj);
				removed.add(span.obj);
			}
		}
		for (EmailObj obj : new ArrayList<EmailObj>(objs)) {
			if (findSpan(text, obj) == null) {
				objs.remove(obj);
				removed.add(obj);
			}
		}
		updating = false;
		for (EmailObj obj : removed) {
			notifyRemoved(obj);
		}
		String typed = text.subSequence(lastObjectEnd(text), text.length()).toString();
		int separator = typed.indexOf(';');
		if (separator >= 0) {
			String name = typed.substring(0, separator);
			if (name.trim().length() > 0) {
				commitEmail(name, name);
			} else {
				updating = true;
				int start = lastObjectEnd(text);
				text.delete(start, start + separator + 1);
				updating = false;
			}
		}
	}

	private void notifyRemoved(EmailObj obj) {
		if (deleteListener != null) {
			deleteListener.onItemRemoved(obj.address);
		}
	}

	private static ObjectSpan findSpan(Spanned text, EmailObj obj) {
		for (ObjectSpan span : text.getSpans(0, text.length(), ObjectSpan.class)) {
			if (span.obj == obj) {
				return span;
			}
		}
		return null;
	}

	private static int lastObjectEnd(Spanned text) {
		int end = 0;
		for (ObjectSpan span : text.getSpans(0, text.length(), ObjectSpan.class)) {
			end = Math.max(end, text.getSpanEnd(span));
		}
		return end;
	}

	/** The bubble of one recipient over its "name;" text. */
	private static class ObjectSpan extends ImageSpan {
		final EmailObj obj;

		ObjectSpan(EmailObj obj) {
			super(obj.bubble);
			this.obj = obj;
		}
	}
}
