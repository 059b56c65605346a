/*
 * Hosts the game in an Android activity and owns the AdMob banner and interstitial. onCreate
 * checks the device country and network state, builds the Native bridge around the shared handler,
 * embeds the libGDX view with the banner layered at the bottom, and starts the first ad loads.
 * Game code never touches the ad views directly. Instead it posts numbered messages, and the
 * handler acts on each one on the thread that created the activity.
 */
package com.bridanex.colorballs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ColorballsAndroid extends AndroidApplication
{

   Context myContext;
   protected static AdView adViewAD;
   public boolean ionline = false;
   Add actionResolver;
   
   /**
    * Static and, like extras, assigned in onCreate; the handler reads both, so ad messages are
    * only valid once onCreate has run.
    */
   static  InterstitialAd interstitial;
   /**
    * Network extras reused by every ad request, so the personalisation choice made in onCreate
    * applies to the banner, the interstitial and every reload.
    */
   static Bundle extras;
   
   


    /**
     * Message codes come from Native: 0 hides and 1 shows the banner, 4 opens the rating prompt, 5
     * shows the interstitial, 6 preloads it and 7 reloads the banner. Any other code falls through
     * the switch and is ignored.
     */
    public Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what) {
                case 0:
                	
                	adViewAD.setVisibility(View.GONE);
                   
                    break;
                case 1:
                  
                	 adViewAD.setVisibility(View.VISIBLE);
                    break;             
                 case 4:
                	 AppRater.app_launched();
                	 break;   
                    
                case 5:
                	         	
        		// When no interstitial is ready, nothing is shown and a load starts instead, so a
        		// later message 5 can show it.
        		if (interstitial.isLoaded()) {
        			interstitial.show();
        			// On close the listener requests a fresh ad, so a loaded interstitial is
        			// waiting for the next message 5.
        			interstitial.setAdListener(new AdListener(){
        						 @Override
        						public void onAdClosed()
        						 {       							
        							 final AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
         								interstitial.loadAd(adRequest);	
        							Gdx.app.postRunnable(new Runnable()
        							{

        			 					@Override
        			 					public void run()
        			 					{     	
        								  
        			 					}
        			 				});
        							
        							
        						}
        		
				});
        			      		
        		} else {
        			final AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
						interstitial.loadAd(adRequest);	
        		}
        		
        		
                	
                	       	
                	break;
                	
                case 6:          
                	
                	// Skips loading when an ad is already waiting, so repeated preload calls keep
                	// the one that is ready.
                	if(!interstitial.isLoaded())
                	{
                		final AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
						interstitial.loadAd(adRequest);	
                		
                	}
                	  
                	break;
                case 7:          
                	
                		final AdRequest adReq = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                	       adViewAD.loadAd(adReq);	
                	
                	  
                	break;
            }
        };
    };
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
    	super.onPause();
    }
    
    @Override
    public void onCreate (Bundle savedInstanceState ) 
    {
        super.onCreate (savedInstanceState);
        
        final String kraj = getResources().getConfiguration().locale.getCountry();
        extras = new Bundle();
        
        // countries that get non-personalised ads and the cookie notice
        if( kraj.equals("BE") || kraj.equals("EL")|| kraj.equals("LT")|| kraj.equals("PT")||
        	kraj.equals("BG")|| kraj.equals("ES")|| kraj.equals("LU")|| kraj.equals("RO")||  	
        	kraj.equals("CZ")|| kraj.equals("FR")|| kraj.equals("HU")|| kraj.equals("SI")||
        	kraj.equals("DK")|| kraj.equals("HR")|| kraj.equals("MT")|| kraj.equals("SK")||  	
        	kraj.equals("DE")|| kraj.equals("IT")|| kraj.equals("NL")|| kraj.equals("FI")||
        	kraj.equals("EE")|| kraj.equals("CY")|| kraj.equals("AT")|| kraj.equals("SE")||  	
        	kraj.equals("IE")|| kraj.equals("LV")|| kraj.equals("PL")|| kraj.equals("UK")||
        	kraj.equals("IS")|| kraj.equals("LI")|| kraj.equals("NO")|| kraj.equals("CH")||
        	kraj.equals("GR")|| kraj.equals("GB"))
        {
        	// Sets the AdMob extra that asks for non-personalised ads; every request built below
        	// carries it.
        	extras.putString("npa", "1");
        	Cookies.app_launched(this);
        }
       
        myContext = this;
     ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		// Connectivity is read once here, and the result stays fixed for the session in both
		// Native and the game.
		if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED)
		{
		    ionline = true;    
		}else
		{
            ionline = false;            
		}		
		
		
		
		
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
		// Native has to exist before the game is built, because Colorballs keeps it as its
		// actionResolver and calls it from create.
		actionResolver = new Native(this,handler,ionline,this);
		
		RelativeLayout layout = new RelativeLayout(this);
		
		// requestWindowFeature must come before setContentView, which is why the content is set
		// only at the end of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		       
		// The layout adds this view first, so the banner added later draws on top of it.
		View gameView = initializeForView(new Colorballs(actionResolver,ionline));
		
		
		//AD
	      adViewAD = new AdView(this);
		  adViewAD.setAdSize(AdSize.SMART_BANNER);
		  adViewAD.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
		  final AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
	      adViewAD.loadAd(adRequest);
	      
	      layout.addView(gameView);
	
	      RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
	      LayoutParams.WRAP_CONTENT);
	      // Pins the banner to the bottom centre, over the game view.
	      adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	      adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	      layout.addView(adViewAD, adParams);
	      
	  		adViewAD.setBackgroundColor(getResources().getColor(android.R.color.transparent));
	      // The banner starts hidden although it is already loading; message 1 from showAds(true)
	      // makes it visible.
	      adViewAD.setVisibility(View.GONE); 
	     
	      interstitial = new InterstitialAd(this);
	      interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
	      
	      // The first interstitial is requested at launch, so message 5 can often show one at
	      // once.
	      final AdRequest interstitialRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
	      interstitial.loadAd(interstitialRequest);
	      
	   	setContentView(layout);	    	
	   	 //RATE
	    AppRater.setContext(this);
	    
	    	 
	   	
	}
 
 
}
