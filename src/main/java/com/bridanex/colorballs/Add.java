/*
 * Declares the platform services the libGDX game calls into (sharing, store links, banner and
 * interstitial ads, rating prompts, thread priority and ad-removal purchase state), which the
 * Android Native class implements.
 */
package com.bridanex.colorballs;

public interface Add {
	
public boolean isAppInstalled(String packageName);
public void share(String subject, String text);
public int version();
public StringBuilder reklama();
public void goToMarket(int x);
public void showAds(boolean show);
public void loadAdmobAds();
public void loadinterstitialAds();
public void interstitialAds();
public void rateit();
public void proces();
public int oSystem();

public void storeInit();
public void storeData();
public void storeDialog();
public boolean getRemoveAds();
public void setRemoveAds(boolean removeAds);
public void checkRemoveAds();

}
