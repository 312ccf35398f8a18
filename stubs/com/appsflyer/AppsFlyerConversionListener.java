// Stand-in for the AppsFlyer SDK: not the SDK. The type of init's listener; the game hands in none.
package com.appsflyer;

public interface AppsFlyerConversionListener
{
}
