/*
 * Runs a cocos2d-x game Activity and connects the native game to a payment SDK, native callbacks
 * and the device. A purchase moves through four steps. A send_bill_for_* method posts an item
 * number to handler on the main thread. The handler maps that number to a "TOOLn" alias for
 * showBillingDialog, and it records the number in paycode. The SDK listener in Pay then calls
 * onBillingFinish, which uses paycode to pick one native modifyfor* callback. Every native call is
 * queued onto the GL thread, wrapped between pauseTimeProgess and resumeTimeProgess.
 */
package game.kd.airKd;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class airraidwx extends Cocos2dxActivity{
	
	/*为支付以下常量由Java调用Cpp代码传过来
	 我们添加响应的计费点（即道具）也必须做相应的修改*/
	private static final int  BILL_CHANNEL = 10;
	/**
	 * The item numbers are the values of msg.what in handler. The number 11 is not used, so
	 * INT_BILLING_ONEKEYFULL is 12 but maps to alias "TOOL11".
	 */
	public static final int INT_BILLING_BASE				= 0;
	public static final int INT_BILLING_GOLDPACKS			= 1;//1千元金币
	public static final int INT_BILLING_ACEPACKS			= 2;//王牌飞行员之证
	public static final int INT_BILLING_HONORPACKS			= 3;//英雄之证
	public static final int INT_BILLING_UNLOCKLEVEL			= 4;//一键解锁所有关卡
	public static final int INT_BILLING_INVIN				= 5;//天降神佑
	public static final int INT_BILLING_REFLECT				= 6;//弹道反射
	public static final int INT_BILLING_RESURR				= 7;//飞机复活
	public static final int INT_BILLING_2QGOLD				= 8;//2千元金币
	public static final int INT_BILLING_4QGOLD				= 9;//4千元金币
	public static final int INT_BILLING_6QGOLD				= 10;//6千元金币
	public static final int INT_BILLING_ONEKEYFULL			= 12;//一键补满
	public static final int INT_BILLING_HURRICANE			= 13;//现在购买龙卷风，并立即获得该飞机
	public static final int INT_BILLING_MUSTANG				= 14;//现在购买野马战机，并立即获得该飞机
	public static final int INT_BILLING_SPITFIRE			= 15;//现在购买喷火战斗机，并立即获得该飞机
	public static final int INT_BILLING_FORT				= 16;//现在购买轰炸机，并立即获得该飞机
	public static final int INT_BILLING_PIRATES				= 17;//现在购买武装直升机，并立即获得该飞机
	//以上的付费点必须和后面的相同
	
	public static final String BILLING_GOLDPACKS			= "TOOL1"; //1千元金币
	/**
	 * The payment SDK receives these aliases as "toolsAlias". handler pairs each one with its
	 * INT_BILLING_* number.
	 */
	public static final String BILLING_ACEPACKS				= "TOOL2"; //王牌飞行员之证
	public static final String BILLING_HONORPACKS			= "TOOL3"; //英雄之证
	public static final String BILLING_UNLOCKLEVEL			= "TOOL4"; //一键解锁所有关卡
	public static final String BILLING_INVIN				= "TOOL5"; //天降神佑
	public static final String BILLING_REFLECT				= "TOOL6"; //弹道反射
	public static final String BILLING_RESURR				= "TOOL7"; //飞机复活
	public static final String BILLING_2QGOLD				= "TOOL8"; //2千元金币
	public static final String BILLING_4QGOLD				= "TOOL9"; //4千元金币
	public static final String BILLING_6QGOLD				= "TOOL10"; //6千元金币
	public static final String BILLING_ONEKEYFULL			= "TOOL11"; //一键补满
	public static final String BILLING_HURRICANE			= "TOOL12"; //现在购买龙卷风，并立即获得该飞机
	public static final String BILLING_MUSTANG				= "TOOL13"; //现在购买野马战机，并立即获得该飞机
	public static final String BILLING_SPITFIRE				= "TOOL14"; //现在购买喷火战斗机，并立即获得该飞机
	public static final String BILLING_FORT					= "TOOL15"; //现在购买轰炸机，并立即获得该飞机
	public static final String BILLING_PIRATES				= "TOOL16"; //现在购买武装直升机，并立即获得该飞机
	
    private static final long SHAKE_PHONE_TIME=300; // 震动300毫秒.
	static {
		// This must load before any of the static native methods below is called, so it is placed
		// in the class initializer.
		System.loadLibrary("cocos2dcpp");
	}
	/**
	 * This item skips the payment SDK. handler passes it straight to onBillingFinish with success
	 * forced to true.
	 */
	public static final int BILLING_HONORFREEPACKS			= 10000000;//首次充值
	/**
	 * This is the starting value of paycode and matches no branch in onBillingFinish. A finish
	 * that arrives before any handler message therefore logs "no billing" and only resumes the
	 * timer.
	 */
	public static final int BILLING_BASE					= 10000050;
    private final String TAG = "AirRaid";
	/**
	 * The most recently created activity, set in onCreate. The send_bill_for_* guards and the
	 * GL-thread queueing both go through it, so they need onCreate to have run.
	 */
	private static airraidwx instance = null;
	private Context mContext;
	
	/**
	 * This is the last item number the handler received, and it is the only thing onBillingFinish
	 * uses to decide which reward to deliver.
	 */
	private int paycode = BILLING_BASE;
	private static native void modifyforexitgame();
	private static native void modifyforgoldpacks(boolean issuccess);
	private static native void modifyforacepacks(boolean issuccess);
	private static native void modifyforhonorpacks(boolean issuccess);
	private static native void modifyforunlocklevel(boolean issuccess);
	private static native void modifyforinvin(boolean issuccess);
	private static native void modifyforreflect(boolean issuccess);
	private static native void modifyforresurr(boolean issuccess);
	private static native void modifyfor1wgold(boolean issuccess);
	private static native void modifyfor2qgold(boolean issuccess);
	private static native void modifyfor4qgold(boolean issuccess);
	private static native void modifyfor6qgold(boolean issuccess);
	private static native void modifyforonekeyfull(boolean issuccess);
	private static native void modifyforhonorfreepacks(boolean issuccess);
	private static native void modifyforunlockhurricane(boolean issuccess);
	private static native void modifyforunlockmustang(boolean issuccess);
	private static native void modifyforunlockspitfire(boolean issuccess);
	private static native void modifyforunlockfort(boolean issuccess);
	private static native void modifyforunlockpirates(boolean issuccess);
	
	/**
	 * The billing flow calls these on the GL thread, pausing in showBillingDialog and resuming at
	 * the end of onBillingFinish.
	 */
	private static native void resumeTimeProgess();
	private static native void pauseTimeProgess();
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This assignment publishes the activity for the static accessor and the billing methods,
		// so it must happen before the native game can request a purchase.
		instance = this;	
		mContext = this;	
		
		// 初始化
		EgamePay.init(this);
		
	}
	
	
	
	protected void exitGame()
    {
		// The exit dialog is shown on the UI thread, so this method can be called from any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CheckTool.exit(instance, new ExitCallBack() {

					@Override
					public void exit() {
						// The native side is told before the activity finishes and the process
						// ends with status 0. Cancelling leaves everything unchanged.
						modifyforexitgame();	
						airraidwx.this.finish();
		        		System.exit(0);
					}

					@Override
					public void cancel() {
					}
				});
			}
        });
    }
	
	//更多游戏
	public void moreGame(){
        	// Opens the "more games" screen from the CheckTool library, using the shared activity.
        	CheckTool.more(instance);
	}

	@Override
	protected void onResume(){
    	super.onResume();  
      	// The analytics agent is told about each resume and pause so it can follow the activity
      	// lifecycle.
      	EgameAgent.onResume(this);
    }
  	
    @Override
    protected void onPause(){
      	super.onPause();
      	EgameAgent.onPause(this);
    }
    
    @Override
    protected void onStop(){
    	super.onStop();

    }
    
    @Override
    protected void onDestroy(){
    	super.onDestroy();

    }

	
	static public Object getInstance() 
	{
		// Returns null until onCreate has run.
		return instance;
	}

	
	/**
	 * The context argument is not read. The SDK always receives the shared activity through Pay.
	 */
	public void showBillingDialog(Context context,String nType){

		// The game timer is paused on the GL thread, where the cocos2d-x native code runs, before
		// payment starts.
		instance.mGLSurfaceView.queueEvent(new Runnable() {
			
			@Override
			public void run() {
				pauseTimeProgess(); 
			}
		});

		
		System.out.println("nType:"+nType);
		// The only parameter set is the item alias, and the SDK hands this map back to each
		// listener callback.
		HashMap<String, String> mPayParams = new HashMap<String, String>();//mPayParams为EGamePay.pay()方法需要的参数
		mPayParams.put("toolsAlias", nType);//nType为要购买的道具别名
		
		Pay(mPayParams);
	}

    
	/**
	 * The code argument is only logged. The branch is chosen from paycode, so the handler must
	 * record paycode before this runs, or the wrong reward is delivered.
	 */
	public void onBillingFinish(String code, boolean isPaySucc) {	
		
		int nBillType = paycode;
		
		Log.e("onBillingFinish", "paycode:"+code+" issuccess:"+isPaySucc );
		
		
		if (INT_BILLING_GOLDPACKS == nBillType)
		{
			// Each reward callback is queued on the GL thread so the native game state changes on
			// its own thread. isPaySucc is captured by the runnable.
			instance.mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					modifyforgoldpacks(isPaySucc);
				}
			});
		}
		else if (INT_BILLING_ACEPACKS == nBillType)
		{
			instance.mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					modifyforacepacks(isPaySucc);
				}
			});
			
		}
		else if (INT_BILLING_HONORPACKS == nBillType)
		{
			instance.mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					modifyforhonorpacks(isPaySucc);
				}
			});
		}
		else if (INT_BILLING_UNLOCKLEVEL == nBillType)
		{
			instance.mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					modifyforunlocklevel(isPaySucc); 
				}
			});
		}
		else if (INT_BILLING_INVIN == nBillType)
		{
			instance.mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					modifyforinvin(isPaySucc); 
				}
			});
		}
		else if (INT_BILLING_REFLECT == nBillType)
		{
			instance.mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					modifyforreflect(isPaySucc); 
				}
			});
		}
		else if (INT_BILLING_RESURR == nBillType)
		{
			instance.mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					modifyforresurr(isPaySucc); 
				}
			});
		}
		else if (INT_BILLING_2QGOLD == nBillType)
		{
			instance.mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					modifyfor2qgold(isPaySucc); 
				}
			});
		}
		else if (INT_BILLING_4QGOLD == nBillType)
		{
			instance.mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					modifyfor4qgold(isPaySucc); 
				}
			});
		}
		else if (INT_BILLING_6QGOLD == nBillType)
		{
			instance.mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					modifyfor6qgold(isPaySucc); 
				}
			});
		}
		else if (INT_BILLING_ONEKEYFULL == nBillType)
		{
			instance.mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					modifyforonekeyfull(isPaySucc); 
				}
			});
		}else if(INT_BILLING_HURRICANE==nBillType){
			
			 instance.mGLSurfaceView.queueEvent(new Runnable() {
					
					@Override
					public void run() {
						modifyforunlockhurricane(isPaySucc);
					}
				});
			 
		}
		else if(INT_BILLING_MUSTANG==nBillType){
			
			 instance.mGLSurfaceView.queueEvent(new Runnable() {
					
					@Override
					public void run() {
						modifyforunlockmustang(isPaySucc);
					}
				});
			 
		}
		
		
	  
		else if(INT_BILLING_SPITFIRE==nBillType){
			
			 instance.mGLSurfaceView.queueEvent(new Runnable() {
					
					@Override
					public void run() {
						modifyforunlockspitfire(isPaySucc);
					}
				});
			 
		}else if(INT_BILLING_FORT==nBillType){
			 instance.mGLSurfaceView.queueEvent(new Runnable() {
					
					@Override
					public void run() {
						modifyforunlockfort(isPaySucc);
					}
				});
			
		}else if(INT_BILLING_PIRATES==nBillType)
		{
			 instance.mGLSurfaceView.queueEvent(new Runnable() {
					
					@Override
					public void run() {
						modifyforunlockpirates(isPaySucc);
					}
				});
			
		}
		
	  
		else if (BILLING_HONORFREEPACKS == nBillType)
		{
			// This branch passes true whatever isPaySucc says.
			instance.mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					System.out.println("11modifyforhonorfreepacks1支付:::::::");
					modifyforhonorfreepacks(true);					
				}
			});
		}
		else {
			System.out.println("no billing");
		}
		
		// This is queued after the reward runnable, so the native side gets the result before its
		// timer resumes. It runs even when no branch matched.
		instance.mGLSurfaceView.queueEvent(new Runnable() {
			
			@Override
			public void run() {
				resumeTimeProgess();
				
			}
		});
	}
	
	  
	//支付。参数为支付参数，包含道具别名（toolsAlias）等信息  
	private void Pay(HashMap<String, String> params) {
		// Success reports true, while both failure and cancel report false. Each callback reads
		// the alias back from the returned map, which is used only for logging.
		EgamePay.pay(instance, params, new EgamePayListener() {
			//支付成功，参数为支付传入的参数  
			@Override
			public void paySuccess(Map<String, String> params) {
				onBillingFinish(params.get("toolsAlias"), true);
			}

			//支付失败，参数params为支付传入的参数，errorInt为错误码  
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				Log.e("payFailed::", "errorInt=="+errorInt);
				onBillingFinish(params.get("toolsAlias"), false);
			}
			 
			//支付取消，参数为支付传入的参数  
			@Override
			public void payCancel(Map<String, String> params) {
				onBillingFinish(params.get("toolsAlias"), false);
			}
		});
	}  
	
	
	//一键解锁所有关卡
	public void send_bill_for_unlocklevel(){
		// Without the instance check, a call made before onCreate would fail on the missing
		// handler. In that case the request is dropped.
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_UNLOCKLEVEL;
			instance. handler.sendMessage(msg);			
		}		
	}
	
	//天降神佑
	public void send_bill_for_invin(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_INVIN;
			instance. handler.sendMessage(msg);			
		}		
	}
	//弹道反射
	public void send_bill_for_reflect(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_REFLECT;
			instance. handler.sendMessage(msg);			
		}		
	}
	//飞机复活
	public void send_bill_for_resurr(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_RESURR;
			instance. handler.sendMessage(msg);			
		}		
	}
	//2千元金币
	public void send_bill_for_2qold(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_2QGOLD;
			instance. handler.sendMessage(msg);			
		}		
	}
	//4千元金币
	public void send_bill_for_4qgold(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_4QGOLD;
			instance. handler.sendMessage(msg);			
		}		
	}
	//6千元金币
	public void send_bill_for_6qgold(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_6QGOLD;
			instance. handler.sendMessage(msg);			
		}		
	}
	//一万金元
	public void send_bill_for_1wgold(){
	}
	//一键补满
	public void send_bill_for_onekeyfull(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_ONEKEYFULL;
			instance. handler.sendMessage(msg);			
		}		
	}
	//一键补满金币
	public void send_bill_for_fullbyonekey(){
		// This sends the same item number as send_bill_for_onekeyfull, so the two calls behave the
		// same.
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_ONEKEYFULL;
			instance. handler.sendMessage(msg);			
		}		
	}
	
	
	//************购买某个飞机***********************
	//龙卷风
	public void send_bill_for_hurricane(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_HURRICANE;
			instance. handler.sendMessage(msg);			
		}		
	}
	//野马战机
	public void send_bill_for_mustang(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_MUSTANG;
			instance. handler.sendMessage(msg);			
		}		
	}
	//喷火战斗机
	public void send_bill_for_spitfire(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_SPITFIRE;
			instance. handler.sendMessage(msg);			
		}		
	}
	//轰炸机
	public void send_bill_for_fort(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_FORT;
			instance. handler.sendMessage(msg);			
		}		
	}
	//武装直升机
	public void send_bill_for_pirates(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_PIRATES;
			instance. handler.sendMessage(msg);			
		}		
	}
	
	//************购买某个飞机***********************
	
	
	//1千元金币
	public void send_bill_for_goldpacks(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_GOLDPACKS;
			instance. handler.sendMessage(msg);			
		}		
	}
	//王牌飞行员之证
	public void send_bill_for_acepacks(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_ACEPACKS;
			instance. handler.sendMessage(msg);			
		}		
	}
	//英雄之证
	public void send_bill_for_honorpacks(){
		if(instance!=null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_HONORPACKS;
			instance. handler.sendMessage(msg);			
		}		
	}
	//首次充值
	public void send_bill_for_honorfreepacks(){
		if(instance!=null)
		{
			Message msg = new Message();
			// This sends a number outside the INT_BILLING_* range, so handler shows no dialog for
			// it and finishes it at once.
			msg.what = BILLING_HONORFREEPACKS;
			instance. handler.sendMessage(msg);			
		}		
	}
	
	/**
	 * The no-argument Handler attaches to the looper of the thread building the activity, which is
	 * the main thread. Calls from the native thread therefore reach the payment UI on the main
	 * thread.
	 */
	public Handler handler = new Handler() {//用来对各个计费点进行逻辑处理的Handler
		@Override
		public void handleMessage(Message msg) {			
			// For example, msg.what 13 shows alias "TOOL12". A number with no branch, such as 11,
			// shows no dialog but still overwrites paycode.
			if (msg.what == INT_BILLING_GOLDPACKS){
				showBillingDialog(mContext, BILLING_GOLDPACKS);
			}else if (msg.what == INT_BILLING_ACEPACKS){			
				showBillingDialog(mContext, BILLING_ACEPACKS);
			} else if (msg.what == INT_BILLING_HONORPACKS){			
				showBillingDialog(mContext, BILLING_HONORPACKS);
			}else if (msg.what == INT_BILLING_UNLOCKLEVEL){			
				showBillingDialog(mContext,BILLING_UNLOCKLEVEL);
			}else if (msg.what == INT_BILLING_INVIN){			
				showBillingDialog(mContext,BILLING_INVIN);
			} else if (msg.what == INT_BILLING_REFLECT){			
				showBillingDialog(mContext, BILLING_REFLECT);
			}else if (msg.what == INT_BILLING_RESURR){			
				showBillingDialog(mContext, BILLING_RESURR);
			}else if (msg.what == INT_BILLING_2QGOLD){			
				showBillingDialog(mContext, BILLING_2QGOLD);
			} else if (msg.what == INT_BILLING_4QGOLD){			
				showBillingDialog(mContext, BILLING_4QGOLD);
			} else if (msg.what == INT_BILLING_6QGOLD){			
				showBillingDialog(mContext, BILLING_6QGOLD);
			}
			
			else if (msg.what == INT_BILLING_ONEKEYFULL){			
				showBillingDialog(mContext,BILLING_ONEKEYFULL);
			}else if(msg.what==INT_BILLING_HURRICANE){
				
				showBillingDialog(mContext, BILLING_HURRICANE);
				
			}else if(msg.what==INT_BILLING_MUSTANG)
			{
				showBillingDialog(mContext, BILLING_MUSTANG);
			}else if(msg.what==INT_BILLING_SPITFIRE){
				showBillingDialog(mContext, BILLING_SPITFIRE);
			}
			else if(msg.what==INT_BILLING_FORT)
			{
         		showBillingDialog(mContext, BILLING_FORT);
			}else if(msg.what==INT_BILLING_PIRATES)
			{
				showBillingDialog(mContext, BILLING_PIRATES);
			}
			// paycode is set after showBillingDialog returns. The dialog and payment therefore
			// start before paycode holds this item.
			paycode = msg.what;
			if (paycode == BILLING_HONORFREEPACKS) {
				// A first top-up gets no payment step. It is finished here at once, with success
				// forced to true.
				onBillingFinish(String.valueOf(paycode), true);
			}
			
			super.handleMessage(msg);
		}
	};
	
	// 振动手机
	public void vibrateThePhone() {
		// Vibrates for SHAKE_PHONE_TIME, which is 300 ms, using the context saved in onCreate.
		Vibrator vibrator=(Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
    	vibrator.vibrate(SHAKE_PHONE_TIME);
	} 
	
	//游戏中的每个Activity都建议重写此方法，默认重写的方法中没有设置Cocos2dxGLSurfaceView中的EGLConfigChooser函数，
	//在有些设备上会关闭GL_DITHER进而导致图片无法正常显示，所以在此设置几个Cocos2dxGLSurfaceView相关的参数。
			 @Override
			 public Cocos2dxGLSurfaceView onCreateView() {
			      Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
			      //  _DITHER disabled, this will be dithered to RGB565
					//  alwaysPreserve
			      glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
			        return glSurfaceView;
			 }
}
