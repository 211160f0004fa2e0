/*
 * Wraps the Google AdMob SDK for a Marmalade app, with one banner and one interstitial. Each is
 * driven through a listener object that holds the ad and records its callback state. admob_init
 * builds the banner view, adds it hidden to LoaderActivity.m_Activity's content and starts a load.
 * admob_show and admob_move then change the banner's visibility and placement, and admob_destroy
 * detaches it. admob_interestial_preload creates and loads the interstitial, and
 * admob_interestial_show displays it, while callbacks set the flags that the query methods return.
 */
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.ideaworks3d.marmalade.LoaderActivity;

class admob {
	
	/**
	 * Maps a position code to gravity: 0 gives top centre, 2 bottom centre, and 1 or any other
	 * value centre.
	 */
	private int GetGravity(int pos){
		return (pos==0) ? Gravity.CENTER_HORIZONTAL | Gravity.TOP:
			(pos==1) ? Gravity.CENTER:
			(pos==2) ? Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM:
			Gravity.CENTER;
	}
	
	/**
	 * Holds the banner's view, layout and settings, and turns AdListener callbacks into the flags
	 * read by admob_is_loaded and admob_isClicked.
	 */
	public class BannerListerner implements AdListener{
		boolean enableToasts;
		/**
		 * Set when a banner click takes the user out of the app; only admob_init clears it, and
		 * admob_destroy keeps it.
		 */
		boolean isClicked;
		/**
		 * True once an ad arrives; admob_destroy and admob_init set it back to false.
		 */
		boolean loaded;
		String pub_id;
		AdView adView;
		  LayoutParams lparams ;
		  
		public void onDismissScreen(Ad ad){
			Log.i("rooAdmob","banner onDismissScreen");
			if(enableToasts)
				Toast.makeText(LoaderActivity.m_Activity,"banner onDismissScreen",Toast.LENGTH_LONG).show();
		}
		public void onFailedToReceiveAd(Ad ad,ErrorCode errorCode ){
			Log.i("rooAdmob","banner onFailedToReceiveAd");
            if(enableToasts){
            	String err = "Failed to load banner "+errorCode;
    			Toast.makeText(LoaderActivity.m_Activity,err,Toast.LENGTH_LONG).show();
            }
		}
		public void onLeaveApplication(Ad ad){
			Log.i("rooAdmob","banner onLeaveApplication");
			isClicked = true;
            if(enableToasts)
            	Toast.makeText(LoaderActivity.m_Activity,"banner onLeaveApplication",Toast.LENGTH_LONG).show();
		}
		public void onPresentScreen(Ad ad){
			Log.i("rooAdmob","banner onPresentScreen");
            if(enableToasts)
            	Toast.makeText(LoaderActivity.m_Activity,"banner onPresentScreen",Toast.LENGTH_LONG).show();
		}
		public void onReceiveAd(Ad ad){
			loaded = true;
			Log.i("rooAdmob","banner onReceiveAd");
			if(enableToasts)
				Toast.makeText(LoaderActivity.m_Activity,"banner onReceiveAd",Toast.LENGTH_LONG).show();
		}
	}
		
	/**
	 * Replaces any existing banner by removing the old view first, then adds a new hidden one and
	 * starts loading; always returns 0.
	 */
	public int admob_init(String pub_id_,int gravity) {
		
		
		admob_destroy();
		//Create the parameters for the layout
				banner.pub_id = pub_id_;
				banner.enableToasts = false;
				banner.loaded = false;
				banner.isClicked=false;
				// Fills the parent in both directions so the gravity set below places the banner
				// within the whole content area.
				banner.lparams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
				banner.adView = new AdView(LoaderActivity.m_Activity, AdSize.BANNER, banner.pub_id);
			    LoaderActivity.m_Activity.addContentView( banner.adView, banner.lparams );	    
			    banner.adView.setGravity(this.GetGravity(gravity)); 
			    // Starts hidden; the caller reveals it with admob_show(true) whether or not an ad
			    // has loaded yet.
			    banner.adView.setVisibility(View.INVISIBLE);
			    banner.adView.invalidate();
			  
			    // Attached before loadAd so that the result of this request reaches the banner's
			    // flags.
			    banner.adView.setAdListener(banner);
			    // Initiate a generic request to load it with an ad
			    AdRequest request = new AdRequest();
			    banner.adView.loadAd(request);
				return 0;
	}
	

	/**
	 * Does nothing before admob_init or after admob_destroy, when adView is null; always returns
	 * 0.
	 */
	public int admob_show(boolean visibility) {
		if(banner.adView!=null){
			if(visibility==true){
				banner.adView.setVisibility(View.VISIBLE);
			}
			else{
				banner.adView.setVisibility(View.INVISIBLE);
			}
		}
		return 0;
	}

	public int admob_destroy() {
        if(banner.adView != null) {
            // Detaching the view from its parent before destroy means a later admob_init does not
            // leave the old view in the layout.
            ViewGroup parent = (ViewGroup) banner.adView.getParent();
            if(parent != null){
                parent.removeView(banner.adView);
            }
 
            banner.adView.destroy();
            banner.adView = null;
            banner.loaded = false;
        }
		return 0;
	}
	
	
	/**
	 * Uses the same codes as admob_init, e.g. admob_move(2) pins the banner to the bottom centre.
	 */
	public int admob_move(int pos) {
		if(banner.adView!=null){
			banner.adView.setGravity(this.GetGravity(pos)); 
			banner.adView.invalidate();
		}

		return 0;
	}

	
	public boolean admob_is_loaded() {
		return banner.loaded;
	}

	public boolean admob_isClicked(){
		return banner.isClicked;
	}
	/**
	 * Interestial callback class
	 * 
	 */

	public class InterestialListerner implements AdListener {
		/**
		 * shown is true from admob_interestial_show until onDismissScreen; wasShown becomes true
		 * at the first dismissal and stays so until the next preload.
		 */
		boolean shown;
		boolean wasShown;
		boolean ready;
		boolean enableToasts;
		String  pub_id;
		boolean fail;
		boolean isClicked;
		InterstitialAd interstitial;

		public void onReceiveAd(Ad ad) {
			Log.i("rooAdmob","Interestial onReceiveAd");
			// The identity check ignores callbacks from an older InterstitialAd that a later
			// preload replaced, since il is its listener too.
			if (ad == this.interstitial) {
				ready = true;
			}
		}

		public void onDismissScreen(Ad ad) {
			Log.i("rooAdmob","Interestial onDismissScreen");
			shown = false;
			wasShown = true;
            ready = false;
			if (enableToasts)
				Toast.makeText(LoaderActivity.m_Activity, "Interestial onDismissScreen",
						Toast.LENGTH_LONG).show();
		}

		public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
			Log.i("rooAdmob","Interestial onFailedToReceiveAd");
			if (ad == this.interstitial) {
				fail = true;
				ready = false;
			}
			if (enableToasts) {
				String err = "Failed to load interestial " + errorCode;
				Toast.makeText(LoaderActivity.m_Activity, err, Toast.LENGTH_LONG)
						.show();
			}
		}

		public void onLeaveApplication(Ad ad) {
			Log.i("rooAdmob","Interestial onLeaveApplication");
			isClicked = true;
			if (enableToasts)
				Toast.makeText(LoaderActivity.m_Activity, "Interestial onLeaveApplication",
						Toast.LENGTH_LONG).show();
		}

		public void onPresentScreen(Ad ad) {
			Log.i("rooAdmob","Interestial onPresentScreen");
			if (enableToasts)
				Toast.makeText(LoaderActivity.m_Activity, "Interestial onPresentScreen",
						Toast.LENGTH_LONG).show();
		}
	}

	InterestialListerner il = new InterestialListerner();

	/**
	 * Reuses the single listener il, so after this call its flags describe only the new
	 * interstitial; always returns 0.
	 */
	public int admob_interestial_preload(String pub_id_) {
		il.pub_id = pub_id_;
		il.shown = false;
		il.wasShown = false;
		il.isClicked = false;
		il.fail = false;
		il.enableToasts=false;
		il.interstitial = new InterstitialAd(LoaderActivity.m_Activity, il.pub_id);
		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		il.interstitial.setAdListener(il);
		il.interstitial.loadAd(request);
		return 0;
	}

	/**
	 * Needs admob_interestial_preload to have run first, because interstitial is only created
	 * there; readiness comes from the SDK rather than the ready flag.
	 */
	public boolean admob_interestial_isReady() {
		return il.interstitial.isReady();
	}

	public boolean admob_interestial_isShown() {
		return il.shown;
	}

	public boolean admob_interestial_wasShown(){
		return il.wasShown;
	}
	public boolean admob_interestial_hasBeenUsed(){
		return false;
	}
	public boolean admob_interestial_isError(){
		return il.fail;
	}
	public boolean admob_interestial_isClicked(){
		return il.isClicked;
	}
	
	/**
	 * Like isReady, needs a prior preload; shown stays true until onDismissScreen clears it.
	 */
	public int admob_interestial_show() {
		il.interstitial.show();
        il.shown = true;
		return 0;
	}

	/**
	 * One switch for both listeners; admob_init and admob_interestial_preload set it back to
	 * false, so call this after them.
	 */
	public int admob_set_enable_toasts(boolean enable) {
		banner.enableToasts = enable;
		il.enableToasts = enable;
		return 0;
	}

	/**
	 * Created with the instance, so banner is never null in the methods above, even before
	 * admob_init.
	 */
	BannerListerner banner = new BannerListerner();
	
}
