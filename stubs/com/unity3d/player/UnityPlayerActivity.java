// Stand-in for the Unity engine's activity: not Unity. It shows a plain game view, one solid colour,
// where Unity would render the game.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.rgb(0x20, 0x30, 0x40));
        setContentView(gameView);
        UnityPlayer.currentActivity = this;
    }
}
