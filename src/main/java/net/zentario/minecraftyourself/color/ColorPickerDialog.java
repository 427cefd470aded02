package net.zentario.minecraftyourself.color;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/** Shows a palette of colours, the current one first; a tap on a colour reports it and closes. */
public class ColorPickerDialog extends Dialog {

	public interface OnColorSelectedListener {
		void onColorSelected(int color);
	}

	static final int[] PALETTE = { Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.WHITE,
			Color.RED, 0xFFFF8000, Color.YELLOW, Color.GREEN, 0xFF008000, Color.CYAN, Color.BLUE,
			0xFF000080, Color.MAGENTA, 0xFF800080, 0xFF804000 };
	static final int COLUMNS = 4;

	private final int initialColor;
	private final OnColorSelectedListener listener;

	public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
		super(context);
		this.initialColor = initialColor;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);
		LinearLayout rows = new LinearLayout(getContext());
		rows.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		int[] colors = new int[PALETTE.length + 1];
		colors[0] = initialColor;
		System.arraycopy(PALETTE, 0, colors, 1, PALETTE.length);
		for (int i = 0; i < colors.length; i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(getContext());
				rows.addView(row);
			}
			final int color = colors[i];
			View swatch = new View(getContext());
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onColorSelected(color);
					dismiss();
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(4, 4, 4, 4);
			row.addView(swatch, params);
		}
		setContentView(rows);
	}
}
