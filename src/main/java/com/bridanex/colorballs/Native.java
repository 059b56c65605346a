/*
 * Android side of the Add interface. Ad and rating requests are not handled here; each becomes an
 * empty message with a numeric code, sent to the activity's handler, which does the view work on
 * its own thread. Sharing and store links start activities directly from the stored context. The
 * store methods are empty, and ads are always reported as not removed.
 */
package com.bridanex.colorballs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

public class Native implements Add
{	
	Handler handler;
	Context appContext;
	Activity activ;
	boolean ionline = false;
	
	 public Native(Context appContext, Handler mhandle, boolean online, Activity activ)
    {
		 handler = mhandle;
		 this.appContext = appContext;
		 this.activ = activ;
		 
	    	 ionline = online;
	    	 
    }

	public int oSystem() {
		return 0;
	}

	@Override
	public void proces() {


		// Raises the priority of whichever thread calls it; Colorballs.create calls it on the
		// thread that runs the game.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
	}

	StringBuilder promotion = null;

	@Override
	public boolean isAppInstalled(String packageName)
	{return false;}
	@Override
	public int version() { return 0;}

	@Override
	public StringBuilder reklama() {
		// Clears promotion on every call, so goToMarket(2) finds no link afterwards.
		promotion = null;
		return promotion;
	}

	@Override
	public void share(String subject, String ltext) {
		 

		 Intent intent = new Intent(android.content.Intent.ACTION_SEND);
         intent.setType("text/plain");
         intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
         intent.putExtra(android.content.Intent.EXTRA_TEXT, ltext);        
         // The chooser's title is the shared text itself, not the subject.
         appContext.startActivity(Intent.createChooser(intent, ltext));
		    
	}

	@Override
	public void goToMarket(int x) {
        // 0 opens the publisher search, 1 does nothing, and 2 opens the link held in promotion, when
        // there is one. Any other value is ignored.
        if(x==0)// more games
        appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:examplepublisher")));
        else
        if(x==1)
    {}
        else
        if(x==2 && promotion!=null)
        	appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promotion.toString())));
	}
	
	
	
	@Override
	public void showAds(boolean show) {
			// The activity's handler shows the banner on code 1 and hides it on code 0.
			handler.sendEmptyMessage(show? 1:0);			
	}
	
	@Override
	public void loadAdmobAds() {
			handler.sendEmptyMessage(7);			
	}

	
	@Override
	public void interstitialAds() {
		
		// Code 5 shows a ready interstitial, or starts loading one if none is ready.
		handler.sendEmptyMessage(5);
		
	}
	
	
	public void loadinterstitialAds(){
		
		handler.sendEmptyMessage(6);	
	
	}

	@Override
	public void rateit() {
		handler.sendEmptyMessage(4);
		
	}

	@Override
	public void storeInit() {
		
		
	}

	@Override
	public void storeData() {
		
		
	}

	@Override
	public boolean getRemoveAds() {
		
		return false;
	}
	@Override
	public void setRemoveAds(boolean ads){
		}

	@Override
	public void checkRemoveAds() {
		
		
	}
	
	@Override
	public void storeDialog() {
		
			}

}
