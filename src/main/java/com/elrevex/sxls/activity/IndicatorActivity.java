/*
 * Shows a swipeable gallery of three guide images. The adapter receives a callback built over the
 * same image list, and the flagged extra read at creation stays on the activity for that callback
 * to use.
 */
package com.elrevex.sxls.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Gallery;

import com.elrevex.sxls.R;
import com.elrevex.sxls.adapter.ImageGalleryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：左右滑动的图片，点击最后一张进入书架（flagged 时只关闭）
 */
public class IndicatorActivity extends Activity {

	boolean flagged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indicator);
		// A missing extra reads as false.
		flagged = getIntent().getBooleanExtra("flagged", false);
		// Drawable ids in display order; this same list goes to both the adapter and the callback.
		List images = new ArrayList();
		images.add(R.drawable.guide_1);
		images.add(R.drawable.guide_2);
		images.add(R.drawable.guide_3);
		Gallery gallery = (Gallery) findViewById(R.id.g_container);
		gallery.setAdapter(new ImageGalleryAdapter(this, images, new LastItemBindCallback(this, images)));
		gallery.setOnItemSelectedListener(new EmptyItemSelectedListener(this));
	}
}
