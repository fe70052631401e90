package com.LanveVo.WordDetective;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Test helpers: the program's screens as Main joins them. */
public class Screens {
	/** Opens Main and runs the LoadApp that it starts until LoadApp has returned its result. */
	public static Main startMain() throws InterruptedException {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ShadowActivity.IntentForResult load = shadowOf(main).getNextStartedActivityForResult();
		LoadApp loadApp = Robolectric.buildActivity(LoadApp.class, load.intent).setup().get();
		while (!loadApp.isFinishing())
			idle();
		shadowOf(main).receiveResult(load.intent, shadowOf(loadApp).getResultCode(), shadowOf(loadApp).getResultIntent());
		return main;
	}

	/** Lets background work finish and runs what the main thread has due within a second. */
	public static void idle() throws InterruptedException {
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
