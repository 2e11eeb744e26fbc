/*
 * Provides an on-screen keyboard of digits and letters that types into an EditText handed to show
 * and slides in over a mask view. Construction inflates the layout, looks up every button by
 * resource name, gives each key its own listener and starts with lowercase labels. Each character
 * key's listener calls onKeyPressed, which appends the pressed button's label to inputText and
 * copies that string into editText. The delete, shift and confirm listeners read and write the
 * package-visible fields directly. show must run before any key press, because editText and
 * maskView are only assigned there.
 */
package com.pay.balance.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.pay.cashierlib.flow.ResourceHelper;

/**
 * Keeps the typed text in its own string rather than reading it back from the EditText, so every
 * key rewrites the whole field.
 */
public class NaKeyBoardView extends LinearLayout {

	// 特殊按钮
	Button shiftKey; // shiftKey
	private Button deleteKey; // 删除键
	private Button sureKey; // 确认键

	// 0-9数字键盘
	private Button keyOne, keyTwo, keyThree, keyFour, keyFive, keySix,
			keySeven, keyEight, keyNine, keyZero;

	// A-Z字母键盘
	private Button keyA, keyB, keyC, keyD, keyE, keyF, keyG, keyH, keyI, keyJ,
			keyK, keyL, keyM, keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyU,
			keyV, keyW, keyX, keyY, keyZ;
	// 是否是大写
	boolean shiftOn = false;

	/**
	 * Used for every resource-name lookup and system-service call, including those made later from
	 * the key listeners.
	 */
	Context appContext;// 上下文
	/**
	 * Null until show assigns it; every key handler writes into it.
	 */
	EditText editText;// 输入控件，用来设定输入的数据
	/**
	 * Rebuilt on each key press and then copied into editText, so text changed in the field by
	 * other means is overwritten on the next key.
	 */
	String inputText = "";// 输入的数据列表，DeleteKey这个按钮的删除功能需要用到
	/**
	 * May still be null after init; onKeyPressed fetches it again before vibrating.
	 */
	private Vibrator vibrator;
	/**
	 * Set by show; hide makes it GONE, and a tap on it closes the keyboard.
	 */
	private View maskView;

	/**
	 * appContext is stored before init because init's layout and id lookups go through it.
	 */
	public NaKeyBoardView(Context context) {
		super(context);
		appContext = context;
		this.init(context);
	}

	/**
	 * Same order as the one-argument constructor, used when the view is declared in XML.
	 */
	public NaKeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		appContext = context;
		this.init(context);
	}

	/**
	 * 初始化键盘上面的数字键，字母键，以及button按钮的点击监听
	 * @param context
	 */
	private void init(Context context) {
		// If this returns null, onKeyPressed repeats the lookup on the first key press.
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		LayoutInflater mInflater = LayoutInflater.from(context);
		// Passing this as root attaches the inflated keys as children of this view, so the
		// returned view is this layout and the lookups search its keys.
		View mView = mInflater.inflate(ResourceHelper.getResId(appContext, "layout", "na_key_board_view"), this);
		// Must come before any listener is attached; until then every button field is null.
		bindViews(mView);
		{
			// Each of the 26 letter keys gets its own listener instance, and all of them forward
			// the clicked view to onKeyPressed.
			keyA.setOnClickListener(new KeyAListener(this));
			keyB.setOnClickListener(new KeyBListener(this));
			keyC.setOnClickListener(new KeyCListener(this));
			keyD.setOnClickListener(new KeyDListener(this));
			keyE.setOnClickListener(new KeyEListener(this));
			keyF.setOnClickListener(new KeyFListener(this));
			keyG.setOnClickListener(new KeyGListener(this));
			keyH.setOnClickListener(new KeyHListener(this));
			keyI.setOnClickListener(new KeyIListener(this));
			keyJ.setOnClickListener(new KeyJListener(this));
			keyK.setOnClickListener(new KeyKListener(this));
			keyL.setOnClickListener(new KeyLListener(this));
			keyM.setOnClickListener(new KeyMListener(this));
			keyN.setOnClickListener(new KeyNListener(this));
			keyO.setOnClickListener(new KeyOListener(this));
			keyP.setOnClickListener(new KeyPListener(this));
			keyQ.setOnClickListener(new KeyQListener(this));
			keyR.setOnClickListener(new KeyRListener(this));
			keyS.setOnClickListener(new KeySListener(this));
			keyT.setOnClickListener(new KeyTListener(this));
			keyU.setOnClickListener(new KeyUListener(this));
			keyV.setOnClickListener(new KeyVListener(this));
			keyW.setOnClickListener(new KeyWListener(this));
			keyX.setOnClickListener(new KeyXListener(this));
			keyY.setOnClickListener(new KeyYListener(this));
			keyZ.setOnClickListener(new KeyZListener(this));
		}

		// Attaches the listeners for the ten digit keys.
		bindLetterListeners();

		// Wires shift, delete (click and long press) and confirm.
		bindFunctionListeners();
		
		// Sets the letter labels in code so they match the initial shiftOn value of false.
		setLowerCaseLabels();
	}

	/**
	 * 为控件和变量绑定视图，使得相对应的控件能找到视图上面的控件
	 * @param mView
	 */
	private void bindViews(View mView) {
		// Each id is resolved from its string name at run time through ResourceHelper rather than
		// through compiled id constants.
		keyOne = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_one"));
		keyTwo = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_two"));
		keyThree = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_three"));
		keyFour = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_four"));
		keyFive = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_five"));
		keySix = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_six"));
		keySeven = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_seven"));
		keyEight = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_eight"));
		keyNine = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_nine"));
		keyZero = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_zero"));

		keyA = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_a"));
		keyB = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_b"));
		keyC = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_c"));
		keyD = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_d"));
		keyE = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_e"));
		keyF = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_f"));
		keyG = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_g"));
		keyH = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_h"));
		keyI = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_i"));
		keyJ = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_j"));
		keyK = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_k"));
		keyL = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_l"));
		keyM = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_m"));
		keyN = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_n"));
		keyO = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_o"));
		keyP = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_p"));
		keyQ = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_q"));
		keyR = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_r"));
		keyS = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_s"));
		keyT = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_t"));
		keyU = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_u"));
		keyV = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_v"));
		keyW = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_w"));
		keyX = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_x"));
		keyY = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_y"));
		keyZ = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_z"));

		// The three function keys are looked up last; their fields are what bindFunctionListeners
		// needs.
		shiftKey = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_shift"));
		deleteKey = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_delete"));
		sureKey = (Button) mView.findViewById(ResourceHelper.getResId(appContext, "id", "na_key_board_sure"));
	}

	/**
	 * 数字键的点击监听
	 * 
	 */
	private void bindLetterListeners() {
		keyOne.setOnClickListener(new KeyOneListener(this));
		keyTwo.setOnClickListener(new KeyTwoListener(this));
		keyThree.setOnClickListener(new KeyThreeListener(this));
		keyFour.setOnClickListener(new KeyFourListener(this));
		keyFive.setOnClickListener(new KeyFiveListener(this));
		keySix.setOnClickListener(new KeySixListener(this));
		keySeven.setOnClickListener(new KeySevenListener(this));
		keyEight.setOnClickListener(new KeyEightListener(this));
		keyNine.setOnClickListener(new KeyNineListener(this));
		keyZero.setOnClickListener(new KeyZeroListener(this));
	}

	/**
	 * 字母和数字按钮的处理，使得editText里面显示不同的数字及宇母。
	 * @param v	
	 */
	final void onKeyPressed(View v) {
		// The label is read when the key is pressed, so shift's relabelling decides the case of
		// the letter typed: with shift on, key a gives "A".
		Button temp = (Button) findViewById(v.getId());
		// 最多输入16位
		if (inputText.length() != 16) {
			// 动态设置输入的字符串,
			inputText = inputText + temp.getText();
			// Rewrites the whole field from inputText instead of inserting one character.
			editText.setText(inputText);
			// Keeps the cursor after the last character, e.g. at 5 after "ab123".
			editText.setSelection(inputText.length());
			// Fetches the vibrator lazily in case the lookup in init gave nothing.
			if (vibrator == null) {
				vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
			}
			// A 50 ms vibration gives feedback only when a character was actually appended.
			vibrator.vibrate(50);
		}

	}

	/**
	 * 特殊按钮的处理
	 * 
	 */
	private void bindFunctionListeners() {
		// 大小写切换按钮的监听
		shiftKey.setOnClickListener(new ShiftKeyListener(this));

		// 删除键的监听
		deleteKey.setOnClickListener(new DeleteKeyListener(this));

		// 确定键的监听
		sureKey.setOnClickListener(new SureKeyListener(this));

		// 删除键的长按监听，清空输入
		deleteKey.setOnLongClickListener(new DeleteLongClickListener(this));

	}

	/**
	 * 统一设置为大写
	 * 
	 */
	final void setUpperCaseLabels() {
		keyA.setText("A");
		keyB.setText("B");
		keyC.setText("C");
		keyD.setText("D");
		keyE.setText("E");
		keyF.setText("F");
		keyG.setText("G");
		keyH.setText("H");
		keyI.setText("I");
		keyJ.setText("J");
		keyK.setText("K");
		keyL.setText("L");
		keyM.setText("M");
		keyN.setText("N");
		keyO.setText("O");
		keyP.setText("P");
		keyQ.setText("Q");
		keyR.setText("R");
		keyS.setText("S");
		keyT.setText("T");
		keyU.setText("U");
		keyV.setText("V");
		keyW.setText("W");
		keyX.setText("X");
		keyY.setText("Y");
		keyZ.setText("Z");
	}

	/**
	 * 统一设置为小写
	 * 
	 */
	final void setLowerCaseLabels() {
		keyA.setText("a");
		keyB.setText("b");
		keyC.setText("c");
		keyD.setText("d");
		keyE.setText("e");
		keyF.setText("f");
		keyG.setText("g");
		keyH.setText("h");
		keyI.setText("i");
		keyJ.setText("j");
		keyK.setText("k");
		keyL.setText("l");
		keyM.setText("m");
		keyN.setText("n");
		keyO.setText("o");
		keyP.setText("p");
		keyQ.setText("q");
		keyR.setText("r");
		keyS.setText("s");
		keyT.setText("t");
		keyU.setText("u");
		keyV.setText("v");
		keyW.setText("w");
		keyX.setText("x");
		keyY.setText("y");
		keyZ.setText("z");
	}

	/**
	 * 隐藏键盘及遮罩层
	 */
	public void hide() {
		// The slide-out animation is loaded by resource name, like the layout and ids.
		Animation mAnimation = AnimationUtils.loadAnimation(appContext, ResourceHelper.getResId(appContext, "anim", "slide_out_bottom"));
		// Visibility goes to GONE and the slide-out animation then runs on the view.
		this.setVisibility(View.GONE);
		this.startAnimation(mAnimation);
		// The mask is hidden together with the keyboard; hide is called by both the confirm key
		// and a tap on the mask.
		maskView.setVisibility(View.GONE);
	}

	/**
	 * 
	 * 显示键盘，并且显示遮罩层
	 * @param activity	
	 * @param editText	
	 * @param inputText	
	 * @param maskView	
	 */
	public void show(Activity activity, EditText editText, String inputText,
			View maskView) {
		// 隐藏系统的键盘
		View currentFocus = activity.getWindow().peekDecorView();
		// The decor view can be null before the window is set up, so the system keyboard is only
		// dismissed when a window token exists.
		if( currentFocus != null ) {
			// Hides the platform soft keyboard so that it and this keyboard are not shown
			// together.
			InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}

		// From here on every key writes into this field.
		this.editText = editText;// 设定当前输入字符的窗口
		// Seeds the buffer with the caller's current text, so typing continues from it and delete
		// trims it.
		this.inputText = inputText;// 当前输入字符窗口上面显示的内容
		// Stored so hide can make the same mask GONE.
		this.maskView = maskView;
		// 设置蒙层点击事件
		if (maskView == null)
			new NullPointerException("MaskView is null,please init it ");
		else
			this.maskView.setOnClickListener(new MaskClickListener(this));

		// 显示键盘，并显示遮罩
		Animation mAnimation = AnimationUtils.loadAnimation(appContext, ResourceHelper.getResId(appContext, "anim", "slide_in_bottom"));
		// Shows the keyboard and starts the slide-in animation before revealing the mask.
		this.setVisibility(View.VISIBLE);
		this.startAnimation(mAnimation);
		maskView.setVisibility(View.VISIBLE);
	}

	/**
	 * Returning true consumes every touch on the keyboard's own area, so touches between keys do
	 * not reach views behind it.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
