/*
 * Shows a one-time notice about ads and cookies in a dialog built in code. app_launched reads a
 * private preferences file and returns at once if the notice was already accepted; otherwise
 * showNotice builds and shows the dialog. Only the OK button records acceptance, so closing the
 * dialog any other way lets it appear again on the next launch.
 */
package com.bridanex.colorballs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Cookies {
	
    public static void app_launched(Context mContext) {
    	
    SharedPreferences prefs = mContext.getSharedPreferences("colorballscookiess", Context.MODE_PRIVATE);
// Defaults to false, so a fresh install or cleared app data shows the notice.
if (prefs.getBoolean("dontshowagain", false)) { return ; }
    SharedPreferences.Editor editor = prefs.edit();

    // The editor is handed to the dialog, which writes the flag later when OK is tapped; show
    // returns without waiting for the user.
    showNotice(mContext, editor);
   editor.commit();
        	
                       	
    	

               
}

public static void showNotice(final Context mContext, final Editor editor) {


final Dialog dialog = new Dialog(mContext);
dialog.setTitle("Information");

LinearLayout ll = new LinearLayout(mContext);
ll.setOrientation(LinearLayout.VERTICAL);
TextView tv2 = new TextView(mContext);
tv2.setText("Example Games (game developer) don’t collect and don’t receive your personal informations (including your IP address, email, device identifiers and any other data).\n"); 
tv2.setPadding(4, 0, 4, 10);
ll.addView(tv2);  

TextView tv = new TextView(mContext);
tv.setText("This game show ads (provided by Google AdMob). For European Union users we show non-personalised ads. Although these ads use cookies for frequency capping, aggregated ad reporting and to combat fraud and abuse. So cookies will not be used to ads personalisation."); 
tv.setPadding(4, 0, 4, 10);
ll.addView(tv);  


TextView tv3 = new TextView(mContext);
tv3.setTextSize(18);
tv3.setText("See details\n"); 
tv3.setTextColor(Color.CYAN);
tv3.setPadding(4, 0, 4, 10);
tv3.setOnClickListener(new OnClickListener(){
	 @Override
	    public void onClick(View v){     	
		 // Opens the policy page with a view intent; the dialog stays open behind it.
		 mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/technologies/ads")));   
	 }    
});
ll.addView(tv3);  

Button b1 = new Button(mContext);
b1.setText("OK");
b1.setOnClickListener(new OnClickListener(){
	 @Override
	    public void onClick(View v){ 
	        dialog.dismiss();
	        // Records acceptance in the same preferences file, so app_launched returns early from
	        // then on.
	        editor.putBoolean("dontshowagain", true);
	        editor.commit();
	 }
	 
	    
});
ll.addView(b1);

dialog.setContentView(ll);        
dialog.show();        
}
}
