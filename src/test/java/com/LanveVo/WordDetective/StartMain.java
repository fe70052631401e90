package com.LanveVo.WordDetective;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start, not a test: mvn -q test -Dtest=StartMain opens Main, lets LoadApp store
 * the words, prints the menu's labels and saves the menu as target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {
	@Test
	public void start() throws Exception {
		Main main = Screens.startMain();
		ViewGroup menu = (ViewGroup) main.findViewById(R.id.btnPlay).getParent();
		for (int i = 0; i < menu.getChildCount(); i++)
			System.out.println("[ " + ((TextView) menu.getChildAt(i)).getText() + " ]");

		View root = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/main.png");
	}
}
