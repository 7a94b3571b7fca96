package com.obvilor.noodlenews;

import android.app.Activity;
import android.view.Gravity;

import com.google.android.gms.games.GamesClient;

public class NoodleGameServices
{
	private static Activity activity;
	private static GamesClient gamesClient;

	public NoodleGameServices(Activity inActivity)
	{
		// Static fields, so each new instance replaces the activity and its client for all.
		activity = inActivity;
		gamesClient = new GamesClient(inActivity);
	}

	// Sign-in and achievement pop-ups show at the top centre of the game's content view.
	public static void setPopUpLocation()
	{
		gamesClient.setViewForPopups(activity.findViewById(android.R.id.content));
		gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}
}
