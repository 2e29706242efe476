/*
 * Formats an EditText's input as a phone number in groups of 3, 4 and 4 digits separated by
 * spaces, e.g. 13800001111 becomes 138 0000 1111. On each change it strips the spaces, reformats
 * and rewrites the text, moving the cursor by the change in length. Deletions are left alone,
 * apart from trimming a trailing space.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberWatcher implements TextWatcher {

	private static final String TAG = PhoneNumberWatcher.class.getSimpleName();
	private static final Pattern PHONE_PATTERN = Pattern.compile("(\\d{3})(\\d{4})?(\\d{4})?");

	/**
	 * The last text produced or seen after a deletion, compared by length to detect deletions.
	 */
	private String lastText;
	private EditText editText;

	public PhoneNumberWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			String text = s.toString();

			int selectionStart = editText.getSelectionStart();
			String digits = text.replaceAll(" ", "");
			// Text shorter than last time is a deletion and is not reformatted, so the user can
			// delete across a space.
			if (lastText != null && digits != null && lastText.length() > text.length()) {
				lastText = text;
				// A trailing space left by the deletion is removed, e.g. deleting the 0 from 138 0
				// leaves 138 plus a space, which becomes 138.
				if (lastText.length() != lastText.trim().length()) {
					s.delete(lastText.length() - 1, lastText.length());
				}
			} else if (text.length() > 0) {
				// Detached while setting the text, since otherwise setText would re-enter this
				// method.
				editText.removeTextChangedListener(this);
				lastText = formatPhone(digits);
				editText.setText(lastText);
				// The cursor shifts by the added characters, e.g. typing a fourth digit at the end
				// of 1380 gives 138 0, and 5 - 4 + 4 = 5.
				int newPosition = lastText.length() - text.length() + selectionStart;
				if (newPosition >= 0 && newPosition <= lastText.length()) {
					editText.setSelection(newPosition);
				} else {
					// An out-of-range position falls back to the end of the text.
					editText.setSelection(lastText.length());
				}
				editText.addTextChangedListener(this);
			}
		}catch (Exception e){
			DebugUtils.logException(e);
			e.printStackTrace();
		}
	}

	private String formatPhone(String inPhone) {
		// find() matches the first run of three digits and optionally up to two more four-digit
		// groups.
		Matcher matcher = PHONE_PATTERN.matcher(inPhone);

		StringBuilder buf = new StringBuilder();
		String[] args = new String[3];

		if (matcher.find()) {
			args[0] = matcher.group(1) == null ? inPhone : matcher.group(1);
			// Short groups fall back to the rest of the input, e.g. 13800 gives 138, 00 and an
			// empty third part, so 138 00; exactly seven digits gives 138 0000 with a trailing
			// space.
			args[1] = matcher.group(2) == null ? inPhone.substring(args[0].length()) : matcher.group(2);
			args[2] = matcher.group(3) == null ? inPhone.substring(
					(args[0] + args[1]).length()) : matcher.group(3);
		}
		if (args[0] != null) {
			for (int i = 0; i < args.length; i++) {
				buf.append(args[i]);
				if ((i == 0 && args[0].length() == 3) || (i == 1 && args[1].length() == 4)) {
					buf.append(" ");
				}
			}
		} else {
			// Without a three-digit run, e.g. fewer than three digits, the input is returned
			// unchanged.
			buf.append(inPhone);
		}
		return buf.toString();
	}

}
