/*
 * Keeps text entered into a field to the digits 0 to 9 by checking each character of the incoming
 * range against a digit pattern.
 */
package otp;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class DigitInputFilter implements InputFilter {
	@Override
	public final CharSequence filter(final CharSequence source, final int start,
									 final int end, final Spanned dest,
									 final int dstart, final int dend) {
		// One non-digit rejects the whole inserted range, so pasting "12a4" inserts nothing rather
		// than "124".
		for (int i = start; i < end; i++) {
			if (!Pattern.compile("[1234567890]*")
					.matcher(String.valueOf(source.charAt(i))).matches()) {
				// Do not allow this character
				return "";
			}
		}

		// Keep original
		return null;
	}
}
