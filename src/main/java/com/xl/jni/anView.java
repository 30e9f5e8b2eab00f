/*
 * Builds Android view trees from a simple XML-like layout text and offers thin helper calls that
 * drive the widgets it creates. A load reads layout text from packaged assets or from a file under
 * EmuPath's assets path. It clears the root AbsoluteLayout and hands the characters to the
 * recursive setContextView. That parser creates each element with createView, applies its
 * attributes with setView, recurses into the children, and adds the element to its parent once the
 * element's closing '>' is reached. Attribute values are converted by getSize, getFontSize,
 * getColor, getFloat and getId. Images, fonts, video and web pages come from packaged assets or
 * from files under the assets path, depending on EmuPath.C_RUN.
 */
package com.xl.jni;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.xl.game.math.Str;
import com.xl.game.tool.Logcat;
import com.xl.game.tool.XL;
import com.xl.opmrcc.GameRun;
import com.xl.runC.ofToApk1.R;
import com.xl.tool.DisplayUtil;
import com.xl.xml.xmlString;
import com.xl.xml.xml_AbsoluteLayout;
import com.xl.xml.xml_Button;
import com.xl.xml.xml_CheckBox;
import com.xl.xml.xml_EditText;
import com.xl.xml.xml_ExpandableListView;
import com.xl.xml.xml_FrameLayout;
import com.xl.xml.xml_GridView;
import com.xl.xml.xml_HorizontalScrollView;
import com.xl.xml.xml_ImageButton;
import com.xl.xml.xml_ImageView;
import com.xl.xml.xml_LinearLayout;
import com.xl.xml.xml_ListView;
import com.xl.xml.xml_ProgressBar;
import com.xl.xml.xml_RadioButton;
import com.xl.xml.xml_ScrollView;
import com.xl.xml.xml_SeekBar;
import com.xl.xml.xml_Spinner;
import com.xl.xml.xml_TabHost;
import com.xl.xml.xml_TableLayout;
import com.xl.xml.xml_TextView;
import com.xl.xml.xml_ToggleButton;
import com.xl.xml.xml_VideoView;
import com.xl.xml.xml_View;
import com.xl.xml.xml_WebView;
import com.xl.xml.xml_onCompletion;
import com.xl.xml.xml_xlView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Holds the activity, the GameRun host and the root AbsoluteLayout that every top-level layout
 * load clears and refills.
 */
public class anView {
    private Activity activity;
    private GameRun gamerun;
    /**
     * Frame layout handed in by the caller; it is package-visible and is not the container that
     * layout loads fill.
     */
    FrameLayout framelayout;
    /**
     * Root container found by R.id.runAbsoluteLayout; the loaders, removeView and openInput all
     * act on it.
     */
    private AbsoluteLayout absoluteayout;

	/**
	 * The activity comes from gamerun, so gamerun must already hold an activity whose content
	 * includes runAbsoluteLayout; otherwise absoluteayout is null and later loads fail.
	 */
	public anView(GameRun gamerun, FrameLayout xl_framelayout) {

		super();
		activity = gamerun.getActivity();
		this.gamerun = gamerun;
		absoluteayout = (AbsoluteLayout) activity
				.findViewById(R.id.runAbsoluteLayout);
		
		framelayout=xl_framelayout;

	}

	/**
	 * Reads the layout text from packaged assets by name, then clears the root container and
	 * parses the text from offset 0.
	 */
	public void setContextView(String filename) {

		
		String s=XL.getTextFromAssets(activity, filename);

		absoluteayout.removeAllViews();
		setContextView(absoluteayout, s.toCharArray(), 0);

	}
	
	/**
	 * Loads a layout file that sits under getAssetsPath(). A null or empty name switches the
	 * activity back to drawMrcView and empties the root layout. A missing file only shows a toast
	 * and leaves the current views as they are.
	 */
	public void c_setContextView(String filename) {

		Logcat.e("加载布局"+filename);
		if (filename==null||filename.length()==0) {
			((runActivity) activity).drawMrcView();
			absoluteayout.removeAllViews();
			return;
		}
		
		FileInputStream in = null;
		String content = null;
		
		// For example, an assets path of "/sdcard/app" and the name "main.xml" give
		// "/sdcard/app/main.xml".
		String path = getAssetsPath() + "/" + filename;
		File filePath=new File(path);
		if(filePath.isFile()==false) {
			Toast.makeText(activity, "文件不存在"+"\n"+path, Toast.LENGTH_SHORT).show();
			return;
		}
		
		try {
			in = new FileInputStream(path);
            // available() is taken as the whole file size and read in one call; the bytes are then
            // decoded as UTF-8. Read errors are swallowed and leave content null, so the method
            // returns without touching the layout.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer, 0, length);
            content = new String(buffer, "UTF-8");
            in.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
		if (content == null)
			return;

		// Views are cleared only after a successful read, so a failed load keeps the previous
		// screen.
		absoluteayout.removeAllViews();
		setContextView(absoluteayout, content.toCharArray(), 0);
		
		
	}


	/**
	 * Maps an exact, case-sensitive tag name to a widget and returns null for any other name.
	 * Button, ImageButton, ListView and SeekBar are built from the GameRun; the other widgets are
	 * built from the activity.
	 */
	public View createView(String name) {

		View view = null;
		if (name.equals("View") == true) {

			view = new xml_xlView(activity);
		} else if (name.equals("EditText") == true) {
			view = new xml_EditText(activity);
		} else if (name.equals("Button") == true) {

			view = new xml_Button(gamerun);
		} else if (name.equals("TextView") == true) {

			view = new xml_TextView(activity);

		} else if (name.equals("ImageView") == true) {
			view = new xml_ImageView(activity);

		} else if (name.equals("ImageButton") == true) {
			view = new xml_ImageButton(gamerun);

		} else if (name.equals("FrameLayout") == true) {
			view = new xml_FrameLayout(activity);

		} else if (name.equals("LinearLayout") == true) {
			view = new xml_LinearLayout(activity);

		} else if (name.equals("AbsoluteLayout") == true) {
			view = new xml_AbsoluteLayout(activity);

		} else if (name.equals("GridView") == true) {
			view = new xml_GridView(activity);

		} else if (name.equals("ListView") == true) {
			view = new xml_ListView(gamerun);

		} else if (name.equals("TabHost") == true) {
			view = new xml_TabHost(activity);

		} else if (name.equals("TableLayout") == true) {
			view = new xml_TableLayout(activity);

		} else if (name.equals("Spinner") == true) {
			view = new xml_Spinner(activity);

		} else if (name.equals("ScrollView") == true) {
			view = new xml_ScrollView(activity);

		} else if (name.equals("HorizontalScrollView") == true) {
			view = new xml_HorizontalScrollView(activity);
		} else if (name.equals("CheckBox") == true) {
			view = new xml_CheckBox(activity);

		} else if (name.equals("VideoView") == true) {

			// Asks the activity to prepare video support before the VideoView is constructed.
			loadVideo();

			view = new xml_VideoView(activity);

		} else if (name.equals("WebView") == true) {

			view = new xml_WebView(activity);

		} else if (name.equals("ToggleButton") == true) {
			view = new xml_ToggleButton(activity);

		} else if (name.equals("SeekBar") == true) {
			view = new xml_SeekBar(gamerun);

		} else if (name.equals("RadioButton") == true) {
			view = new xml_RadioButton(activity);

		} else if (name.equals("ProgressBar") == true) {
			view = new xml_ProgressBar(activity);

		} else if (name.equals("ExpandableListView") == true) {
			view = new xml_ExpandableListView(activity);

		}

		return view;
	}

	/**
	 * Applies the attribute text of one tag, which is everything between the tag name and its '>'
	 * or '/'. A name is taken from after ':' up to '=', so only prefixed forms such as
	 * android:text="x" are recognised. The quoted value is passed through xmlString.getString.
	 * Each attribute takes effect at once, so order matters: w and h carry forward into later
	 * layout_x or layout_y entries.
	 */
	void setView(View view, String text) {

		int status = 0;
		int point = 0;
		int xx = 0;
		int yy = 0;
		int w = 0;
		int h = 0;
		char[] ch = text.toCharArray();
		String s = "";
		int shadowColor = 0;
		float shadowDx = 0;
		float shadowDy = 0;
		float shadowRadius = 0;
		// Linear params are the default target. params_a stays null until the first layout_x or
		// layout_y, and after that width and height go to the absolute params.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		AbsoluteLayout.LayoutParams params_a = null;

		// States: 1 scans the name until ':', 2 runs until '=', 4 waits for the opening quote, and
		// 5 runs until the closing quote, after which the attribute is applied.
		for (int i = 0; i < ch.length; i++) {
			char c = ch[i];
			if (status == 0) {

				if (c >= 'a' || c <= 'z' || c >= 'A' || c <= 'Z')
					status = 1;// 匹配名字

			} else if (status == 1) {
				if (c == ':') {
					status = 2;
					point = i + 1;
				}

			} else if (status == 2) {
				if (c == '=') {

					// Anything between ':' and '=' becomes the name, spaces included. So text =
					// "x" yields "text " and lands in the unknown-name log.
					s = new String(ch, point, i - point);
					status = 4;

				}

			} else if (status == 3) {
				if (c == '=') {

					if (status == 3)
						status = 4;
				}

			} else if (status == 4) {

				if (c == '\"') {
					point = i + 1;
					status = 5;
				}

			} else if (status == 5) {

				if (c == '\"') {
					String ss = new String(ch, point, i - point);

					// 从这里接收属性
					String arg = xmlString.getString(ss);
					// Resetting to 0 lets the next attribute start fresh.
					status = 0;
					if (s.equals("id") == true) {
						view.setId(getId(arg));
					} else if (s.equals("layout_width") == true) {
						if (arg.equals("fill_parent") == true)
							w = LayoutParams.FILL_PARENT;
						else if (arg.equals("wrap_content") == true)
							w = LayoutParams.WRAP_CONTENT;
						else if (arg.equals("match_parent") == true)
							w = LayoutParams.MATCH_PARENT;
						else
							w = getSize(arg);

						// With no absolute position yet, the size goes into the linear params;
						// otherwise it updates the absolute params already on the view.
						if (params_a == null) {
							params.width = w;
							view.setLayoutParams(params);

						} else {
							params_a.width = w;
							view.setLayoutParams(params_a);
						}

					} else if (s.equals("layout_height") == true) {
						if (arg.equals("fill_parent") == true)
							h = LayoutParams.FILL_PARENT;
						else if (arg.equals("wrap_content") == true)
							h = LayoutParams.WRAP_CONTENT;
						else if (arg.equals("match_parent") == true)
							h = LayoutParams.MATCH_PARENT;
						else
							h = getSize(arg);

						if (params_a == null) {
							params.height = h;
							view.setLayoutParams(params);

						} else {
							params_a.height = h;
							view.setLayoutParams(params_a);
						}

					}
					else if (s.equals("layout_weight") == true) {

						// The weight is only stored in the linear params. Setting them here
						// replaces any absolute params already applied to the view.
						params.weight = getFloat(arg);

						view.setLayoutParams(params);

					} 
					else if (s.equals("layout_margin") == true) {

					} 

					else if (s.equals("layout_x") == true) {
						// The first layout_x or layout_y builds absolute params from the current w
						// and h. Given layout_width="100" and then layout_x="10", the params get
						// width 100, height 0 (h is still unset) and x 10.
						xx = getSize(arg);

						if (params_a == null) {
							params_a = new AbsoluteLayout.LayoutParams(w, h,
									xx, yy);
						}
						params_a.x = xx;
						params_a.width = w;
						params_a.height = h;
						view.setLayoutParams(params_a);

					} else if (s.equals("layout_y") == true) {
						yy = getSize(arg);

						if (params_a == null) {
							params_a = new AbsoluteLayout.LayoutParams(w, h,
									xx, yy);
						}

						params_a.y = yy;
						params_a.width = w;
						params_a.height = h;
						view.setLayoutParams(params_a);

					}

					else if (s.equals("src") == true) {
						Bitmap bitmap;
						// With C_RUN the image is read from packaged assets; otherwise it is
						// decoded from the file under the assets path.
						if(EmuPath.C_RUN)bitmap = XL.getImageFromAssetsFile(activity,arg);
						else {
							String path = getAssetsPath() + "/" + arg;
							bitmap=BitmapFactory.decodeFile(path);
						}
					
						((ImageView) view).setImageBitmap(bitmap);


					} else if (s.equals("text") == true) {
						((TextView) view).setText(arg);
					} else if (s.equals("hint") == true) {
						((TextView) view).setHint(arg);

					} else if (s.equals("background") == true) {

						// A value starting with '#' is a colour; anything else is an image name
						// resolved like src. The value must be non-empty.
						if (arg.charAt(0) == '#') {
							view.setBackgroundColor(getColor(arg));

						} else {
							
							Bitmap bitmap;
							if(EmuPath.C_RUN) bitmap = XL.getImageFromAssetsFile(activity, arg);
							else {
								String path = getAssetsPath() + "/" + arg;
						
								bitmap=BitmapFactory.decodeFile(path);
							}
							view.setBackgroundDrawable(new BitmapDrawable(bitmap));
							

						}

					}

					else if (s.equals("lines") == true) {
						((TextView) view).setLines(Str.atoi(arg));
					} else if (s.equals("textColor") == true) {

						((TextView) view).setTextColor(getColor(arg));

					} else if (s.equals("textSize") == true) {
						((TextView) view).setTextSize(getFontSize(arg));
						// setTextSize(float) takes sp, which is why getFontSize converts into sp.
						// The log shows the pixel value from getSize instead.
						Logcat.e("设置字体"+getSize(arg));
						

					} else if (s.equals("ems") == true) {
						((TextView) view).setEms(getSize(arg));

					} else if (s.equals("typeface") == true) {
						

						// These four names map to built-in faces; any other value is treated as a
						// font file name.
						if (arg.equals("monospace") == true) {
							((TextView) view)
									.setTypeface(Typeface.MONOSPACE);
						} else if (arg.equals("normal") == true) {
							((TextView) view).setTypeface(Typeface.DEFAULT);
						} else if (arg.equals("sans") == true) {
							((TextView) view)
									.setTypeface(Typeface.SANS_SERIF);
						} else if (arg.equals("serif") == true) {
							((TextView) view).setTypeface(Typeface.SERIF);
						} 
						else {
							Typeface typeface1;
							if(EmuPath.C_RUN)typeface1 = Typeface.createFromAsset(activity.getAssets(),arg);
							else {
								String path = getAssetsPath() + "/" + arg;
								typeface1=Typeface.createFromFile(path);
							}
							((TextView) view).setTypeface(typeface1);
							

						}

					}

					else if (s.equals("visibility") == true) {

						if (arg.equals("visible") == true) {
							view.setVisibility(View.VISIBLE);
						} else if (arg.equals("invisible") == true) {
							view.setVisibility(View.INVISIBLE);
						}
						else if(arg.equals("gone")==true){
							view.setVisibility(View.GONE);
						}

					}

					else if (s.equals("orientation") == true) {

						if (arg.equals("vertical") == true) {
							((LinearLayout) view)
									.setOrientation(LinearLayout.VERTICAL);

						} else if (arg.equals("horizontal") == true) {
							((LinearLayout) view)
									.setOrientation(LinearLayout.HORIZONTAL);

						}

					}

					else if (s.equals("width") == true) {
						w = getSize(arg);
					}

					else if (s.equals("height") == true) {
						h = getSize(arg);
					}

					else if (s.equals("textStyle") == true) {
						// Only the exact values "bold" and "italic" are handled; "bold|italic"
						// matches neither.
						if (arg.equals("bold") == true) {
							((TextView) view).setTypeface(
									((TextView) view).getTypeface(),
									android.graphics.Typeface.BOLD);
						}
						if (arg.equals("italic") == true) {
							((TextView) view).setTypeface(
									((TextView) view).getTypeface(),
									android.graphics.Typeface.ITALIC);

						}

					}

					else if (s.equals("layout_gravity") == true) {
						// Starts from 0 and ORs in one flag per keyword found. The word-bounded
						// check keeps a bare "center_horizontal" from also setting CENTER. For
						// example, "center_vertical|left" gives CENTER_VERTICAL|LEFT. The result
						// always lands in the linear params.
						params.gravity = 0;
						if (arg.matches(".*\\bcenter\\b.*")) {
							params.gravity = params.gravity
									| Gravity.CENTER;
						}
						if (arg.indexOf("left") >= 0) {
							params.gravity = params.gravity
									| Gravity.LEFT;
						}
						if (arg.indexOf("right") >= 0) {
							params.gravity = params.gravity
									| Gravity.RIGHT;
						}
						if (arg.indexOf("top") >= 0) {
							params.gravity = params.gravity
									| Gravity.TOP;
						}
						if (arg.indexOf("bottom") >= 0) {
							params.gravity = params.gravity
									| Gravity.BOTTOM;
						}
						if (arg.indexOf("center_horizontal") >= 0) {
							params.gravity = params.gravity
									| Gravity.CENTER_HORIZONTAL;
						}
						if (arg.indexOf("center_vertical") >= 0) {
							params.gravity = params.gravity
									| Gravity.CENTER_VERTICAL;
						}

						view.setLayoutParams(params);
					}

					else if (s.equals("gravity") == true) {
						// Built the same way as layout_gravity, but applied through xml_View, so
						// the view must implement it.
						int gravity = 0;
						if (arg.matches(".*\\bcenter\\b.*")) {
							gravity = gravity | Gravity.CENTER;
						}
						if (arg.indexOf("left") >= 0) {
							gravity = gravity | Gravity.LEFT;
						}
						if (arg.indexOf("right") >= 0) {
							gravity = gravity | Gravity.RIGHT;
						}
						if (arg.indexOf("top") >= 0) {
							gravity = gravity | Gravity.TOP;
						}
						if (arg.indexOf("bottom") >= 0) {
							gravity = gravity | Gravity.BOTTOM;
						}
						if (arg.indexOf("center_horizontal") >= 0) {
							gravity = gravity | Gravity.CENTER_HORIZONTAL;
						}
						if (arg.indexOf("center_vertical") >= 0) {
							gravity = gravity | Gravity.CENTER_VERTICAL;
						}

						((xml_View) view).setGravity(gravity);

					}
					else if (s.equals("singleLine") == true) {

						((TextView) view).setSingleLine(getBoolean(arg));
					}

					else if (s.equals("scrollbars") == true) {
						if (arg.equals("vertical") == true) {
							view.setVerticalScrollBarEnabled(true);
							view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
						} else {
							view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

						}

					} else if (s.equals("shadowColor") == true) {

						// Each of the four shadow attributes updates its own local and reapplies
						// the whole shadow layer. They can therefore come in any order, and any
						// not yet given stays 0.
						shadowColor = getColor(arg);
						((TextView) view).setShadowLayer(shadowRadius, shadowDx,
								shadowDy, shadowColor);

					} else if (s.equals("shadowDx") == true) {
						shadowDx = getFloat(arg);
						((TextView) view).setShadowLayer(shadowRadius, shadowDx,
								shadowDy, shadowColor);

					} else if (s.equals("shadowDy") == true) {
						shadowDy = getFloat(arg);
						((TextView) view).setShadowLayer(shadowRadius, shadowDx,
								shadowDy, shadowColor);

					} else if (s.equals("shadowRadius") == true) {
						shadowRadius = getFloat(arg);
						((TextView) view).setShadowLayer(shadowRadius, shadowDx,
								shadowDy, shadowColor);
					}

					else if (s.equals("editable") == true) {

					} else if (s.equals("paddingTop") == true) {
						// Sets only the top padding; the other three sides become 0.
						view.setPadding(0, getSize(arg), 0, 0);
					} else if (s.equals("progress") == true) {
						((ProgressBar) view).setProgress(Str.atoi(arg));

					}

					else if (s.equals("max") == true) {
						((ProgressBar) view).setMax(Str.atoi(arg));

					}

					else {
						// Unknown attribute names are logged and otherwise ignored.
						Logcat.e("未知类型:"+s);

					}

				}
			}
		}
	}


	/**
	 * Resolves an image name the same way src does and wraps the bitmap in a drawable.
	 */
	Drawable getDrawable(String s) {
		Bitmap bitmap;
		if(EmuPath.C_RUN) bitmap = XL.getImageFromAssetsFile(activity, s);
		else {
			
			String path = getAssetsPath() + "/" + s;

			bitmap = BitmapFactory.decodeFile(path);
			
		}

		return new BitmapDrawable(bitmap);

	}


	View findViewById(int i) {
		return activity.findViewById(i);
	}

	void addView(ViewGroup vg, View view) {
		vg.addView(view);
	}

	String edit_getText(View view) {

		return ((TextView) view).getText().toString();
	}

	void edit_setText(View view, String s) {
		((TextView) view).setText(s);
	}

	/**
	 * Resolves <img> sources for view_setTextHtml.
	 */
	Html.ImageGetter imgGetter = new ImageGetterImpl();

	class ImageGetterImpl implements Html.ImageGetter {
		@Override
		public Drawable getDrawable(String source) {
			Bitmap bitmap;
			Drawable drawable = null;
			try {
				if (source.startsWith("http://")) {

					URL url = new URL(source);
					InputStream stream = url.openStream();
					drawable = Drawable.createFromStream(stream, "");
					stream.close();

				} else if (source.startsWith("file://")) {
					drawable = new BitmapDrawable(source.substring("file://".length()));

				} else {

					if (EmuPath.C_RUN)
						bitmap = XL.getImageFromAssetsFile(activity, source);
					else {
						String path = getAssetsPath() + "/" + source;

						bitmap = BitmapFactory.decodeFile(path);
					}

					drawable = new BitmapDrawable(bitmap);

				}

			} catch (Exception e) {
				return drawable;
			}

			// Html draws image spans at the drawable's bounds, so they are set to the intrinsic
			// size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			return drawable;
		}
	};

	void view_setTextHtml(View view, String html) {

		((TextView) view).setText(Html.fromHtml(html, imgGetter, null));
	}

	void edit_setSelection(View view, int a, int b) {
		((EditText) view).setSelection(a, b);
	}

	void edit_insert(View view, int off, String s) {
		((EditText) view).getText().insert(off, s);

	}

	void edit_goto(View view, int offset) {
		((EditText) view).setSelection(offset);
	}

	int SeekBar_getThumbOffset(View view) {
		return ((SeekBar) view).getThumbOffset();

	}

	void SeekBar_setThumbOffset(View view, int thumbOffset) {

		((SeekBar) view).setThumbOffset(thumbOffset);
	}

	/**
	 * The SeekBar_ progress and max helpers cast to ProgressBar, so they work on any ProgressBar.
	 */
	void SeekBar_setProgress(View view, int progress) {
		((ProgressBar) view).setProgress(progress);
	}

	int SeekBar_getProgress(View view) {
		return ((ProgressBar) view).getProgress();
	}

	public void SeekBar_setMax(View view, int max) {
		((ProgressBar) view).setMax(max);

	}

	void view_setVideoPath(View view, String path) {

		if(EmuPath.C_RUN){
			if(path.startsWith("file:///android_asset/")==true){
				Uri uri=Uri.parse(path);
				((VideoView) view).setVideoURI(uri );

			}
			
			else{
				if(path.startsWith("file://")==false) path=EmuPath.getfulfilename(path);
			
				((VideoView) view).setVideoPath(path);

			}
			
		
	
		}
		else{
			if (path.startsWith("file:///android_asset/")) {
				path="file:///"+EmuPath.getAssetsPath()+path.substring("file:///android_asset"
								.length());
			} else {
				if(path.startsWith("file://")==false) path=EmuPath.getfulfilename(path);
			}
			((VideoView) view).setVideoPath(path);
			
		}
		((VideoView) view).setOnCompletionListener(new xml_onCompletion(gamerun,view));

	}

	void loadVideo() {
		((runActivity) activity).loadVideo();

	}

	void view_start(View view) {

		((VideoView) view).start();

	}

	void view_pause(View view) {

		((VideoView) view).pause();
	}

	void view_resume(View view) {

		((VideoView) view).resume();

	}

	void view_seekTo(View view, int to) {

		((VideoView) view).seekTo(to);

	}

	int view_isPlaying(View view) {

		// Returns 1 or 0 as an int rather than a boolean.
		return ((VideoView) view).isPlaying() == true ? 1 : 0;
	}

	public void listView_add(View view, int Id, Bitmap bit, String text,
			String info) {

		((xml_ListView) view).add(Id, bit, text, info);

	}

	public void listView_remove(View view, int index) {
		((xml_ListView) view).remove(index);
	}

	public int listView_getSize(View view) {
		return ((xml_ListView) view).getCount();
	}

	public String listView_getItemTitle(View view, int pos) {
		return ((xml_ListView) view).getItemTitle(pos);
	}

	public String listView_getItemInfo(View view, int pos) {
		return ((xml_ListView) view).getItemInfo(pos);
	}

	public Bitmap listView_getItemBitmap(View view, int pos) {
		return ((xml_ListView) view).getItemBitmap(pos);
	}

	public boolean listView_getItemClock(View view, int pos) {
		// Always false; the view is not read.
		return false;
	}

	public void listView_notifyDataSetChanged(View view) {
		((xml_ListView) view).notifyDataSetChanged();
	}

	void loadUrl(View view, String url) {

		if (EmuPath.C_RUN) {
			((WebView) view).loadUrl(url);
		} else {
			if (url.startsWith("file:///android_asset")==true) {
				((WebView) view).loadUrl("file://"+EmuPath.getAssetsPath()+url.substring("file:///android_asset"
						.length()));
			}
			else {
				((WebView) view).loadUrl(url);

			}
			
		}

	}

	void setChecked(View view, boolean c) {

		((Checkable) view).setChecked(c);
	}

	boolean isChecked(View view) {
		return ((Checkable) view).isChecked();
	}

	void openInput() {

		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the keyboard open for the root layout.
		imm.showSoftInput(absoluteayout, InputMethodManager.SHOW_FORCED);

	}

	void closeInput() {

		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard using the decor view's window token, so it works whichever view has
		// focus.
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

	}

	int softInputMode() {
		// Raw softInputMode flags of the window.
		return activity.getWindow().getAttributes().softInputMode;
	}

	void showInput(View view) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);

	}

	void softInput() {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the keyboard: it shows if hidden and hides if shown.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

	}

	int inputIsActive() {

		InputMethodManager imm = (InputMethodManager) activity
				.getApplication().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		// Uses the application-level input service and reports 1 or 0.
		return imm.isActive() == true ? 1 : 0;

	}

	void clipSetText(String s) {
		ClipboardManager clipboard = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(s);

	}

	String clipGetText() {

		ClipboardManager clipboard = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Returns an empty string when the clipboard holds no text.
		return clipboard.hasText() ? clipboard.getText().toString() : "";
	}

	/**
	 * Finds the last '#' and counts the characters after it. Three digits mean #RGB, each digit
	 * times 17 with alpha 255. Six mean #RRGGBB with alpha 255. Four mean #ARGB and eight mean
	 * #AARRGGBB. Any other length returns 0. For example, "#f80" gives 255,255,136,0, which is
	 * 0xFFFF8800.
	 */
	private int getColor(String s) {

		int[] a = new int[4];
		int p = 0;
		int n = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == '#') {
				p = i + 1;
				n = s.length() - p;
			}
		}

		if (n == 3) {
			int k = 0;
			for (int i = 0; i < 3; i++) {
				char g = s.charAt(p + i);
				k = i;
				a[0] = 255;

				if (g >= 'A' && g <= 'F') {

					a[k + 1] = (g - 'A' + 10) * 17;
				} else if (g >= 'a' && g <= 'f') {
					a[k + 1] = (g - 'a' + 10) * 17;

				} else if (g >= '0' && g <= '9') {
					a[k + 1] = (g - '0') * 17;

				}

			}

		} else if (n == 6) {
			a[0] = 255;
			int k = 0;
			for (int i = 0; i < 3; i++) {
				char g = s.charAt(p + i * 2);
				k = i;
				if (g >= 'A' && g <= 'F') {
					a[k + 1] = (g - 'A' + 10) << 4;
				} else if (g >= 'a' && g <= 'f') {
					a[k + 1] = (g - 'a' + 10) << 4;

				} else if (g >= '0' && g <= '9') {
					a[k + 1] = (g - '0') << 4;

				}

				char g2 = s.charAt(p + i * 2 + 1);

				if (g2 >= 'A' && g2 <= 'F') {
					a[k + 1] |= (g2 - 'A' + 10);
				}

				else if (g2 >= 'a' && g2 <= 'f') {
					a[k + 1] |= (g2 - 'a' + 10);

				} else if (g2 >= '0' && g2 <= '9') {
					a[k + 1] |= (g2 - '0');

				}

			}
		} else if (n == 4) {
			int k = 0;
			for (int i = 0; i < 4; i++) {
				char g = s.charAt(p + i);
				k = i;
				if (g >= 'A' && g <= 'Z') {

					a[k] = (g - 'A' + 10) * 17;
				} else if (g >= 'a' && g <= 'z') {
					a[k] = (g - 'a' + 10) * 17;

				} else if (g >= '0' && g <= '9') {
					a[k] = (g - '0') * 17;

				}

			}

		}

		else if (n == 8) {

			for (int i = 0; i < 4; i++) {
				char g = s.charAt(p + i * 2);
				char g2 = s.charAt(p + i * 2 + 1);
				if (g >= 'A' && g <= 'F') {
					a[i] = (g - 'A' + 10) << 4;

				} else if (g >= 'a' && g <= 'f') {

					a[i] = (g - 'a' + 10) << 4;
				} else if (g >= '0' && g <= '9') {

					a[i] = (g - '0') << 4;
				}

				if (g2 >= 'A' && g2 <= 'F') {
					a[i] |= (g2 - 'A' + 10);

				} else if (g2 >= 'a' && g2 <= 'f') {
					a[i] |= (g2 - 'a' + 10);
				} else if (g2 >= '0' && g2 <= '9') {
					a[i] |= (g2 - '0');
				}

			}

		}

		// Packs the values as ARGB. Alpha 255 sets the sign bit, giving the negative ints Android
		// colours use.
		return a[0] << 24 | a[1] << 16 | a[2] << 8 | a[3];

	}

	/**
	 * The number is read by Str.atoi. A dp or dip suffix converts it with dip2px, sp converts with
	 * sp2px, and px or no suffix uses it as is. For example, "16dp" gives dip2px(16).
	 */
	int getSize(String s) {
		int size;
		if(s.endsWith("dp")||s.endsWith("dip")){
			size=DisplayUtil.dip2px(activity, Str.atoi(s));
			
		}else if(s.endsWith("sp")){
			
			size=DisplayUtil.sp2px(activity, Str.atoi(s));
			
			
		}else if(s.endsWith("px")){
			size=Str.atoi(s);
			

		}
		else size=Str.atoi(s);
		
		return size;

	}
	
	/**
	 * Returns sp for setTextSize. An sp value is used unchanged, dp goes through dip2sp, and px
	 * goes through px2sp.
	 */
	int getFontSize(String s) {
		int size;
		
		if(s.endsWith("dp")||s.endsWith("dip")){
			size=DisplayUtil.dip2sp(activity, Str.atoi(s));
			
		}else if(s.endsWith("sp")){
			size=Str.atoi(s);
			
		}else if(s.endsWith("px")){
			size=DisplayUtil.px2sp(activity, Str.atoi(s));
			
		}
		else size=Str.atoi(s);
		
		

		return size;

	}

	boolean getBoolean(String s) {
		// Only the exact, case-sensitive "true" is true.
		if (s.equals("true") == true)
			return true;

		return false;

	}

	/**
	 * Digits before the '.' build the integer part. After the '.', the k-th digit adds digit/10^k,
	 * so "2.25" is 2 + 0.2 + 0.05. Other characters are skipped, so "-1.5" gives 1.5. A second '.'
	 * restarts the scale, so "1.2.3" gives 1.5.
	 */
	float getFloat(String s) {
		float f = 0.0f;
		int num = 0;
		for (int i = 0; i < s.length(); i++) {
			char h = s.charAt(i);
			if (h >= '0' && h <= '9') {
				if (num == 0) {

					f = f * 10 + (h - '0');
				} else if (num > 0) {

					f += (float) (h - '0') / (num *= 10);

				}

			} else if (h == '.') {
				num = 1;

			}
		}

		return f;
	}

	/**
	 * Parses the trailing run of digits as the id. "@+id/btn12" stops scanning at 'n' and gives
	 * 12. A name with no trailing digits gives 0, and names sharing a trailing number share an id.
	 */
	int getId(String str) {
		int Id = 0;
		int p = 0;

		int k =0;
		for (int i = str.length() - 1; i >= 0; i--) {
			char c = str.charAt(i);

			if (c < '0' || c > '9') {
				k = i + 1;
				break;
			}
			// An all-digit string reaches index 0 without a break, so k stays 0 and the whole
			// string is parsed.
			if(i==0)break;

		}
		for (int i = k; i < str.length(); i++) {
			switch (str.charAt(i)) {
			case ' ':
				break;
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				Id=Id*10;
				p = str.charAt(i) - '0';
				Id += p;

				break;

			default:
				return Id;

			}
		}

		return Id;
	}

	
	
	/**
	 * Called with point on an opening quote. It returns the index of the matching closing quote,
	 * so '>' or '/' inside a value does not end the tag. With no closing quote it logs and returns
	 * the array length.
	 */
	static int breakd(char[] ch, int point) {
		int status=0;
		int i = point;
		for (; i < ch.length; i++) {
			char c = ch[i];
			if (c == '\"') {
				if (status == 0) {
					status = 1;
				} else if (status == 1) {
					return i;
				}

			}

		}
		Logcat.e("break");

		return i;
	}
	/**
	 * Called with point on '<', it returns the index of the next '>'. This skips <?...?> and
	 * <!...> heads, and a comment containing '>' ends early.
	 */
	static int breakHead(char[] ch, int point) {
		int status=0;
		int i = point;
		for (; i < ch.length; i++) {
			char c = ch[i];
			switch(status){
			case 0:
				if (c == '<') {
					status = 1;
				}
				break;
			case 1:
				if (c == '>') {
					return i;
				} 
				break;
			}

		}
		return i;
	}
	// Parses layout markup from point on, creating views and adding them to frameView; returns the index where parsing stopped.
	public int setContextView(View frameView, char[] ch,int point) {

		// States: 0 seeks '<', -1 is just after '<', 1 reads the tag name, and 2 reads attributes.
		// State 3 means the element is open and its children were parsed by recursion. States 10
		// and 11 wait for the '>' of a closing or self-closing tag. ident counts elements opened
		// at this level.
		int status = 0;

		int p = 0;
		int ident=0;
		View a = null;
		int i = point;
		for (; i < ch.length; i++) {
			char c = ch[i];
			
			switch (status) {

			case 0:
				if (c == '<') {
					status = -1;
				}
				break;
			case -1:
				if (c == '/') {
					// A closing tag seen with nothing open here belongs to the caller. Stepping
					// back returns the index of its '<', where the caller's state 3 picks it up.
					if(ident<=0){
						i--;
						return i;
					}
					status = 10;
					i++;
					p = i;
				} else {

					// Declarations and comments are skipped whole and scanning restarts in state
					// 0.
					if (c == '!' || c == '?') {
						 i = breakHead(ch,i - 1);
						 status = 0;
						 break;

					}

					ident++;
					status = 1;
					p = i;
				}

				break;

			case 1:
				// The tag name ends at the first whitespace character; the rest up to '>' or '/'
				// is attribute text.
				if (c == ' ' || c == '\r' || c == '\n' || c == '\t') {
					String s = new String(ch, p, i - p);// 类型
					p = i + 1;
					a = createView(s);
					status = 2;

				}

				break;

			case 2:
				if (c == '>') {
					status = 3;
					String s = new String(ch, p, i - p);
					setView(a, s);
					// Recurses with the new view as parent, starting at its '>'. The child call
					// returns the index of the closing '<', and the -1 makes the loop's i++ land
					// on it.
					i=setContextView(a, ch,i)-1;
						


				}else if (c == '/') {
					// A '/' inside the tag marks it self-closing; state 11 then waits for its '>'
					// and adds the view.
					status = 11;
					String s = new String(ch, p, i - p);
					setView(a, s);
				}	else if (c == '\"') {
					// Jumps over a quoted value so its characters are not read as tag syntax.
					i = breakd(ch, i);
				}

				break;
			case 3:
				switch (c) {

				case '<':
					p = i + 1;
					status = 10;
					if (ch[i + 1] == '/') {
						// "</" is this element's own close; state 11 then finds its '>' and
						// attaches it.
						status = 11;
						if(ident==0)return i;
					}

					break;
				

				}

				break;
			case 10:
				switch (c) {
				case '>':
					ident--;

					// Once the element's own close is consumed, it is added to frameView and
					// scanning looks for the next sibling.
					if(ident==0){
						((ViewGroup) frameView).addView(a);
						status=0;
					}

					break;
				}
				break;
			case 11:
				switch (c) {

				case '>':
					ident--;

					if(ident==0){
						((ViewGroup) frameView).addView(a);
						status=0;
					}

					break;
				}
				break;

			}

		}
		// Running off the end returns the array length, which also ends any caller's loop.
		i=ch.length;

		return i;

	}

	public String getAssetsPath(){

		return EmuPath.getAssetsPath();
	}
	
	public void setWidth(View v,View v2,int width,int height){
	
		// Replaces v's layout params with linear params of the given size, dropping any absolute
		// position.
		v.setLayoutParams(new LinearLayout.LayoutParams(width,height));
		
		
	}
	
	
	public void addView(View parent,View v){
		((ViewGroup) parent).addView(v);
	}
	public void removeView(View view){

		// Only removes views that are direct children of the root layout.
		absoluteayout.removeView(view);

	}
	
	public void setVisibility(View view,int visibility){
		view.setVisibility(visibility);
	}
	
	public int view_getId(View view){
		
		return view.getId();
	}

	

}
