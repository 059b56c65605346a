package com.bridanex.colorballs;

/**
 * Add for a desktop host, a platform with no ads, store or sharing: the calls a player would see
 * on Android print one line each, the rest give default answers.
 */
public class DesktopAdd implements Add {

	/**
	 * Protected so a test can collect the calls instead of printing them, as GameTest does.
	 */
	protected void say(String call) {
		System.out.println(call);
	}

	@Override
	public boolean isAppInstalled(String packageName) { return false; }
	@Override
	public void share(String subject, String text) { say("share: " + subject + ": " + text); }
	@Override
	public int version() { return 0; }
	/**
	 * Null means there is no ad text to offer.
	 */
	@Override
	public StringBuilder reklama() { return null; }
	@Override
	public void goToMarket(int x) { say("goToMarket(" + x + ")"); }
	@Override
	public void showAds(boolean show) { say("showAds(" + show + ")"); }
	@Override
	public void loadAdmobAds() {}
	@Override
	public void loadinterstitialAds() {}
	@Override
	public void interstitialAds() { say("interstitialAds"); }
	@Override
	public void rateit() { say("rateit"); }
	@Override
	public void proces() {}
	@Override
	public int oSystem() { return 0; }
	@Override
	public void storeInit() {}
	@Override
	public void storeData() {}
	@Override
	public void storeDialog() {}
	/**
	 * Ads are never counted as removed here.
	 */
	@Override
	public boolean getRemoveAds() { return false; }
	@Override
	public void setRemoveAds(boolean removeAds) {}
	@Override
	public void checkRemoveAds() {}
}
