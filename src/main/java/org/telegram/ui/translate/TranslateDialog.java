/*
 * Shows a bottom sheet that translates a piece of text and lets the user pick another target
 * language, copy the result or close. showDialog dismisses any registered sheet, stores the text
 * in a static field and builds a new sheet; the constructor lays out the views and starts a first
 * request with no explicit target language. Each loadTranslation call replaces currentCallback,
 * and every callback method returns at once unless it is still current, so only the latest answer
 * reaches the views. Picking a language re-runs loadTranslation on the stored text, while close
 * and copy both end in clearInstance, which clears the static references and dismisses the sheet.
 */
package org.telegram.ui.translate;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.proplsssys.org.R;

import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RadialProgressView;

import static org.telegram.messenger.AndroidUtilities.dp;
import static org.telegram.ui.Components.LayoutHelper.createFrame;

/**
 * One sheet at a time is tracked through instance; only showDialog sets originalText, which later
 * language picks re-translate.
 */
public class TranslateDialog extends BottomSheet {
		
	/**
	 * Set at the end of the constructor and cleared by clearInstance; showDialog uses it to
	 * dismiss an open sheet before building the next one.
	 */
	@SuppressLint("StaticFieldLeak")
	private static TranslateDialog instance;
	private static Context appContext;
	
	private FrameLayout container;
	private TextView translationView;
	private RadialProgressView progressView;
	private TextView languageView;
	/**
	 * Bare result of the latest request, without the language header; reset to null whenever a
	 * request starts and left null after an error.
	 */
	private String translatedText;
	/** The callback of the latest request. An earlier request's answer is dropped. */
	private TranslationService.TranslationCallback currentCallback;
	/**
	 * Holds the text passed to showDialog. getOriginalText returns it, so a language change
	 * re-translates that original text.
	 */
	private static String originalText;
	
    @SuppressLint("SetJavaScriptEnabled")
    protected TranslateDialog(final Context context, final String text) {
        super(context, false);
        // Padding is switched off and swiping does not dismiss the sheet, so the bottom bar's
        // close and copy icons are the shown ways to end it.
        setApplyTopPadding(false);
        setApplyBottomPadding(false);
		setCanDismissWithSwipe(false);
		
		container = new FrameLayout(context);
		container.setOnTouchListener(TouchBlocker.listener);
        setCustomView(container);
		

        // The spinner starts visible because the constructor starts a request right away; its 48dp
        // bottom margin keeps it above the bar.
        progressView = new RadialProgressView(context);
        progressView.setVisibility(View.VISIBLE);
        container.addView(progressView, createFrame(-1, 48f, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 48));

        translationView = new TextView(context);
        translationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        translationView.setTextColor(Theme.getColor("dialogTextBlack"));
        translationView.setTextIsSelectable(true);
        translationView.setPadding(dp(18), 0, dp(18), dp(18));
        // The untranslated text stays on screen until the first answer or error replaces it.
        translationView.setText(text); // متن اولیه
        // The 48dp bottom margin reserves room for the bar, so long text is not drawn under it.
        container.addView(translationView, createFrame(-1, -2, Gravity.TOP | Gravity.LEFT, 0, 0, 0, 48));

		View ln = new View(context);
		ln.setBackgroundColor(Theme.getColor("dialogGrayLine"));
		// A one-pixel divider pinned to the bottom, lifted by 48dp so it lies on the top edge of
		// the bar.
		container.addView(ln, new FrameLayout.LayoutParams(-1, 1, Gravity.BOTTOM | Gravity.LEFT));
		((FrameLayout.LayoutParams)ln.getLayoutParams()).bottomMargin = dp(48);
		
		FrameLayout frameLayout1 = new FrameLayout(context);
		frameLayout1.setBackgroundColor(Theme.getColor("dialogBackground"));
		container.addView(frameLayout1, createFrame(-1, 48, Gravity.BOTTOM | Gravity.LEFT));

        
	    LinearLayout linearLayout1 = new LinearLayout(context);
		linearLayout1.setOrientation(LinearLayout.HORIZONTAL);

		linearLayout1.setWeightSum(1);
        // The inflated bar supplies the language label (niceWriter) and the two icons wired below:
        // img01 closes, img02 copies.
        View view = getLayoutInflater().inflate(R.layout.lang,null);
        frameLayout1.addView(view,createFrame(-1, -1f));

		TextView cancel = new TextView(context);
		cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		cancel.setTextColor(Theme.getColor("dialogTextBlue4"));
		cancel.setGravity(Gravity.CENTER);
		cancel.setSingleLine(true);
		cancel.setEllipsize(TextUtils.TruncateAt.END);
		cancel.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor("dialogButtonSelector"), 0));
		cancel.setPadding(dp(18), 0, dp(18), 0);
		cancel.setText(LocaleController.getString("Close", R.string.Close).toUpperCase());
		cancel.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
		cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    onCloseClick(v);
				}
		});
		
		
		
		languageView = view.findViewById(R.id.niceWriter);
		languageView.setTextColor(Theme.getColor("dialogTextBlue4"));
		// Before any pick the label shows the default language worked out in updateLanguageLabel.
		updateLanguageLabel(null);
		languageView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        languageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {                            
                    // The text argument is passed along, but onLanguageClick re-translates
                    // getOriginalText() rather than using it.
                    onLanguageClick(context, text, v);
				}
				});

        ImageView img01 = view.findViewById(R.id.img01);
        // The selector background is applied only from API 21 on; older devices keep the layout's
        // own background.
        if (Build.VERSION.SDK_INT >= 21) {
            img01.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor("listSelectorSDK21")));
        }
        // MULTIPLY tints the icon with the theme's panel icon color.
        img01.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelIcons"), PorterDuff.Mode.MULTIPLY));
        img01.setScaleType(ImageView.ScaleType.CENTER);
		
        img01.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onCloseClick(v);
				}
				});
			
        ImageView img02 = view.findViewById(R.id.img02);
        if (Build.VERSION.SDK_INT >= 21) {
            img02.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor("listSelectorSDK21")));
        }
        img02.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelIcons"), PorterDuff.Mode.MULTIPLY));
        img02.setScaleType(ImageView.ScaleType.CENTER);
        img02.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onCopyClick(v);
				}
				});
        
        setDelegate(new BottomSheet.i() {
				@Override
				public void a() {
				}
		});
		
        // Starts the first request with a null target language; its callbacks fill the views when
        // it finishes.
        loadTranslation(text, null);

		// instance is registered last, after the request has started.
		instance = this;
    }

    /**
     * Shows languageCode upper-cased; with null it uses Theme.F0 when that is not empty, otherwise
     * the current locale's language, with the country appended only for zh in CN or TW while
     * Theme.G0 is not 3. Example: locale zh_TW with G0 = 1 shows ZH-TW, with G0 = 3 shows ZH.
     */
    private void updateLanguageLabel(String languageCode){
		String languageName = languageCode;
	    if (languageCode == null){
            if (!Theme.F0.isEmpty()) languageName = Theme.F0;
			else{
                Locale locale = LocaleController.getInstance().currentLocale;
                String language = locale.getLanguage();
                // Upper-casing the country lets the comparison with CN and TW below match.
                String country = locale.getCountry().toUpperCase();
                if (Theme.G0 != 3 && language.equals("zh") && (country.equals("CN") || country.equals("TW"))) {
                    languageName = language + "-" + country;
                } else {
                    languageName = language;
                }
			}
        }

		languageView.setText(languageName.toUpperCase());
	}

    /**
     * Dismisses any dialog still registered before creating a new one. The text is stored
     * statically because later language changes re-translate it through getOriginalText().
     */
    public static void showDialog(final Context context, final String text) {
        if (instance != null) {
            instance.clearInstance();
        }
        // Stored before the new sheet exists; any language pick in that sheet re-translates this
        // value.
        TranslateDialog.originalText = text;
        appContext = context;
        new TranslateDialog(context, text).show();
    }


    /**
     * Shows the spinner, clears translatedText and sends a request whose callback becomes
     * currentCallback. Example: picking en and then de quickly leaves the en callback no longer
     * current, so its answer is ignored when it arrives.
     */
    private void loadTranslation(String text, final String targetLang) {
        progressView.setVisibility(View.VISIBLE);
        translatedText = null;

        // The assignment runs while the arguments are evaluated, before translate is called, so
        // even an answer delivered during the call finds its callback current.
        TranslationService.translate(text, targetLang, currentCallback = new TranslationService.TranslationCallback() {
				// Per-request languages, set only by onTranslatedWithLanguages; they stay null
				// when the service calls onTranslated directly.
				private String srcLang;
				private String trgLang;

				@Override
				public void onTranslatedWithLanguages(String text, String sourceLang, String targetLang) {
					if (currentCallback != this) return;
					this.srcLang = sourceLang;
					this.trgLang = targetLang;
                    // The title shows the raw codes, e.g. the localized Translation word followed
                    // by en-fa.
                    setTitle(LocaleController.getString("Translation", R.string.Translation)+ " " + srcLang + "-" + trgLang, true);
					
					// Hands on to the shared display path; its current-callback check repeats and
					// passes.
					onTranslated(text);
				}
				
				@Override
				public void onTranslated(String text) {
					if (currentCallback != this) return;
					progressView.setVisibility(View.INVISIBLE);
					translatedText = text;


					// Maps the source code to a display name; a null or unlisted code yields an
					// empty name.
					String sLC = srcLang != null ? srcLang : "";
					String srcLN = sLC.equals("fa") ? "فارسی" : (sLC.equals("it") ? "ایتالیایی"
							: (sLC.equals("tr") ? "ترکی" : (sLC.equals("uz") ? "ازبکی" : (sLC.equals("es") ? "اسپانیایی" : (sLC.equals("ru") ? "روسی" : (sLC.equals("ar")
                            ? "عربی" : (sLC.equals("pt") ? "پرتقالی" : (sLC.equals("ko") ? "کره ای" : (sLC.equals("pl") ? "Polish" : (sLC.equals("in") ? "اندونزیایی" : (sLC.equals("hi") ? "هندی" : (sLC.equals("fr") ? "فرانسوی" : (sLC.equals("be") ? "بلاروسی" : (sLC.equals("zh") ? "چینی" : (sLC.equals("ur") ? "اردو" : (sLC.equals("en") ? "انگلیسی" : (sLC.equals("de") ? "آلمانی" : "")))))))))))))))));
					
					// sLC is reused for the target; the chain holds the same codes in a different
					// order.
					sLC = trgLang != null ? trgLang : "";
					String trgLN = sLC.equals("fa") ? "فارسی" : (sLC.equals("it") ? "ایتالیایی"
							: (sLC.equals("de") ? "آلمانی" : (sLC.equals("en") ? "انگلیسی" : (sLC.equals("tr") ? "ترکی" : (sLC.equals("uz") ? "ازبکی" : (sLC.equals("es") ? "اسپانیایی" : (sLC.equals("ru") ? "روسی" : (sLC.equals("ar")
                            ? "عربی" : (sLC.equals("pt") ? "پرتقالی" : (sLC.equals("ko") ? "کره ای" : (sLC.equals("pl") ? "Polish" : (sLC.equals("in") ? "اندونزیایی" : (sLC.equals("hi") ? "هندی" : (sLC.equals("fr") ? "فرانسوی" : (sLC.equals("be") ? "بلاروسی" : (sLC.equals("zh") ? "چینی" : (sLC.equals("ur") ? "اردو" : "")))))))))))))))));
					// A header is added only when a source language is known, so answers from
					// onTranslated alone show bare text; translatedText, set above, keeps the bare
					// text for copying.
					text = (srcLang == null || srcLang.isEmpty()) ? text : (LocaleController.getString("Translation", R.string.Translation)+ " " + trgLN + "  ➜   " + srcLN + "\n\n" + text);

					translationView.setText(text);
				}

				@Override
				public void onError(Exception e) {
					if (currentCallback != this) return;
					progressView.setVisibility(View.INVISIBLE);
					// The failure string is followed, after a blank line, by the exception message
					// or, if that is null, its class; a null exception leaves the string alone.
					String errorText = LocaleController.getString("TranslateFailed", R.string.TranslateFailed)
						+ (e != null ? ("\n\n" + (e.getMessage() != null ? e.getMessage() : e.getClass())) : "");
					translationView.setText(errorText);
				}
			});
    }

	/**
	 * Clears the static references before dismissing, so showDialog can register a new instance
	 * and a closed sheet keeps no activity alive.
	 */
	public void clearInstance() {
		// The static fields are cleared before dismissing, so showDialog sees no registered sheet
		// even during dismissal.
		TranslateDialog.instance = null;
		appContext = null;
		this.dismissInternal();
	}

	/**
	 * Reports every touch as consumed, whatever the view or event.
	 */
	static boolean consumeTouch(View v, MotionEvent ev) {
		return true;
	}

	static String getOriginalText () {
		return originalText;
	}
		
	/**
	 * Close ends through clearInstance, the same path copy takes.
	 */
	public void onCloseClick(View v) {
		clearInstance();
	}

	
	/**
	 * Only a non-empty pick changes anything: the label shows the code as picked, then the stored
	 * text is re-translated into it, superseding any request still running.
	 */
	public void onLanguageClick(Context ctx, String text, View v) {

		LanguagePicker.show(ctx, null, new LanguagePicker.LanguagePickerCallback() {
			
				@Override
				public void onLanguagePicked(String langCode) {
					if (!TextUtils.isEmpty(langCode)) {
						updateLanguageLabel(langCode);
						loadTranslation(getOriginalText(), langCode);
					}
				}

				@Override
				public void onLanguageHighlighted(String langCode) {}
			}, false);
	}

    /**
     * Copies the result without its header and closes the sheet. translatedText is null until a
     * result arrives.
     */
    @SuppressLint("WrongConstant")
	public void onCopyClick(View v){
        // The clipboard comes from the application context, not the sheet's own context.
        ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the bare result stored by onTranslated, under a fixed label.
        ClipData clip = ClipData.newPlainText("label", translatedText);
        clipboard.setPrimaryClip(clip);
        clearInstance();
    }
}
