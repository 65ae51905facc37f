package com.ralritor.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host cannot launch an embedded activity through its activity thread, so the screens that a
 * tab host or container screen embeds are started here with Robolectric's own controller, as
 * children of the container (getParent() is the container, as on a device).
 */
@Implements(LocalActivityManager.class)
public class HostLocalActivityManager {

	@RealObject
	private LocalActivityManager real;

	private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();

	private final Map<String, Intent> intents = new HashMap<>();

	private String current;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		ActivityController<? extends Activity> child = started.get(id);
		// as on a device, the screen under the id is kept only when the same intent starts it
		// again without FLAG_ACTIVITY_CLEAR_TOP; else the old one goes and a new one is made
		if (child != null && (!intent.filterEquals(intents.get(id)) || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
			child.pause().stop().destroy();
			child = null;
		}
		intents.put(id, intent);
		if (child == null) {
			Activity parent = ReflectionHelpers.getField(real, "mParent");
			Class<? extends Activity> screen;
			try {
				screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException(e);
			}
			child = Robolectric.buildActivity(screen, intent);
			Shadows.shadowOf(child.get()).setParent(parent);
			// not made visible on its own: its views show in the container's window, which a
			// window of its own would take them from
			child.create().start().postCreate(null).resume();
			started.put(id, child);
		}
		current = id;
		return child.get().getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return current == null ? null : started.get(current).get();
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> child = started.get(id);
		return child == null ? null : child.get();
	}
}
