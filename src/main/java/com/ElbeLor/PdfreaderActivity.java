/*
 * Opens the file named by the path extra with PdfRenderer, draws each page into a bitmap and
 * stacks one ImageView per page in the pages layout. If opening the file fails with an
 * IOException, a toast says so and the layout stays empty.
 */
package com.ElbeLor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.IOException;

/**
 * Shows the pages of the PDF at the path it is handed, one under another.
 */
public class PdfreaderActivity extends AppCompatActivity {
	
	private LinearLayout pages;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.pdfreader);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		pages = findViewById(R.id.pages);
	}
	
	private void initializeLogic() {
		try {
			PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(getIntent().getStringExtra("path")), ParcelFileDescriptor.MODE_READ_ONLY));
			for (int _page = 0; _page < renderer.getPageCount(); _page++) {
				PdfRenderer.Page page = renderer.openPage(_page);
				// Bitmaps are twice the page size in points. For example, a 612 by 792 page
				// becomes 1224 by 1584 pixels, about 7.8 MB at four bytes each.
				Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
				// A new bitmap is transparent and render draws only the page content, so it is
				// filled white first.
				bitmap.eraseColor(Color.WHITE);
				page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
				// PdfRenderer allows only one open page at a time, so each page is closed before
				// the next one is opened.
				page.close();
				ImageView image = new ImageView(this);
				image.setAdjustViewBounds(true);
				image.setImageBitmap(bitmap);
				pages.addView(image);
			}
			renderer.close();
		}
		catch (IOException _e) {
			SketchwareUtil.showMessage(getApplicationContext(), "Can't open this book");
		}
	}
}
