/*
 * Shows a bottom sheet that translates outgoing text and sends the result into a chat instead of
 * copying it. showDialog dismisses any registered sheet, stores the text statically and builds a
 * new sheet holding dialogId and inputField; the constructor lays out the views and starts a first
 * request with no explicit target language. Each loadTranslation call replaces currentCallback,
 * and each callback method ignores answers unless it is still current. A language pick
 * re-translates the stored text; the send icon posts translatedText to dialogId, empties
 * inputField and closes, and close and send both end in clearInstance.
 */
package org.telegram.ui.translate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.proplsssys.org.R;

import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.p30;

import static org.telegram.messenger.AndroidUtilities.dp;
import static org.telegram.ui.Components.LayoutHelper.createFrame;

/**
 * One sheet at a time is tracked through instance; showDialog is the only place that sets
 * originalText and supplies dialogId and inputField.
 */
public class TranslateSendDialog extends BottomSheet {

	/**
	 * Set at the end of the constructor and cleared by clearInstance; showDialog dismisses the
	 * sheet it names before opening another.
	 */
	@SuppressLint("StaticFieldLeak")
	private static TranslateSendDialog instance;
	private static Context appContext;

	private FrameLayout container;
	private TextView translationView;
	private RadialProgressView progressView;
	private TextView languageView;
	/**
	 * Bare result of the latest request, without the header; null while a request runs or after an
	 * error, which onSendClick checks.
	 */
	private String translatedText;
	/** The callback of the latest request. An earlier request's answer is dropped. */
	private TranslationService.TranslationCallback currentCallback;
	/**
	 * Holds the text passed to showDialog. getOriginalText returns it, so a language change
	 * re-translates that original text.
	 */
	private static String originalText;
	/**
	 * Chat the result is sent to by onSendClick.
	 */
	private long dialogId;
    /**
     * Field that onSendClick empties after sending.
     */
    private p30 inputField;

	@SuppressLint("SetJavaScriptEnabled")
    protected TranslateSendDialog(final Context context, final String text, final long dialogId, final p30 inputField) {
        super(context, false);
        // Padding is switched off and swiping does not dismiss the sheet, leaving the bar's close
        // and send icons as the shown ways to end it.
        setApplyTopPadding(false);
        setApplyBottomPadding(false);
        setCanDismissWithSwipe(false);

		container = new FrameLayout(context);
		container.setOnTouchListener(TouchBlocker.listener);
        setCustomView(container);
        this.dialogId = dialogId;
        this.inputField = inputField;

        // Visible from the start because the constructor begins a request immediately; the 48dp
        // margin keeps it above the bar.
        progressView = new RadialProgressView(context);
        progressView.setVisibility(View.VISIBLE);
        container.addView(progressView, createFrame(-1, 48f, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 48));

        translationView = new TextView(context);
        translationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        translationView.setTextColor(Theme.getColor("dialogTextBlack"));
        translationView.setTextIsSelectable(true);
        translationView.setPadding(dp(18), 0, dp(18), dp(18));
        // The untranslated text stays until the first answer or error replaces it.
        translationView.setText(text); // متن اولیه
        container.addView(translationView, createFrame(-1, -2, Gravity.TOP | Gravity.LEFT, 0, 0, 0, 48));

		View ln = new View(context);
		ln.setBackgroundColor(Theme.getColor("dialogGrayLine"));
		// One-pixel divider at the bottom, lifted 48dp to sit on the bar's top edge.
		container.addView(ln, new FrameLayout.LayoutParams(-1, 1, Gravity.BOTTOM | Gravity.LEFT));
		((FrameLayout.LayoutParams)ln.getLayoutParams()).bottomMargin = dp(48);

		FrameLayout frameLayout1 = new FrameLayout(context);
		frameLayout1.setBackgroundColor(Theme.getColor("dialogBackground"));
		container.addView(frameLayout1, createFrame(-1, 48, Gravity.BOTTOM | Gravity.LEFT));


	    LinearLayout linearLayout1 = new LinearLayout(context);
		linearLayout1.setOrientation(LinearLayout.HORIZONTAL);

		linearLayout1.setWeightSum(1);
        // This bar layout supplies niceWriter, img01 (close) and img02 (send).
        View view = getLayoutInflater().inflate(R.layout.lan2,null);
        frameLayout1.addView(view,createFrame(-1, -1f));

		TextView closeTextView = new TextView(context);
		closeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		closeTextView.setTextColor(Theme.getColor("dialogTextBlue4"));
		closeTextView.setGravity(Gravity.CENTER);
		closeTextView.setSingleLine(true);
		closeTextView.setEllipsize(TextUtils.TruncateAt.END);
		closeTextView.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor("dialogButtonSelector"), 0));
		closeTextView.setPadding(dp(18), 0, dp(18), 0);
		closeTextView.setText(LocaleController.getString("Close", R.string.Close).toUpperCase());
		closeTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
		closeTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    onCloseClick(v);
				}
		});



		languageView = view.findViewById(R.id.niceWriter);
		languageView.setTextColor(Theme.getColor("dialogTextBlue4"));
		// Shows the default language until the user picks one.
		updateLanguageLabel(null);
		languageView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        languageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    onLanguageClick(context, text, v);
				}
				});

        ImageView img01 = view.findViewById(R.id.img01);
        // The ripple selector is set only from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            img01.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor("listSelectorSDK21")));
        }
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
					// The second icon sends rather than copies.
					onSendClick(v);
				}
				});

        setDelegate(new BottomSheet.i() {
				@Override
				public void a() {
				}
		});

        // First request has a null target language; the callbacks fill the views once it finishes.
        loadTranslation(text, null);

		instance = this;
    }

    /**
     * With a code, shows it upper-cased; with null, Theme.F0 if not empty, else the locale
     * language, plus the country for zh in CN or TW unless Theme.G0 is 3. Example: zh_CN with G0 =
     * 0 shows ZH-CN.
     */
    private void updateLanguageLabel(String languageCode){
		String languageName = languageCode;
	    if (languageCode == null){
            if (!Theme.F0.isEmpty()) languageName = Theme.F0;
			else{
                Locale locale = LocaleController.getInstance().currentLocale;
                String language = locale.getLanguage();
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
     * Replaces any open sheet, then records the text that later language picks re-translate and
     * builds the sheet for the given chat and field.
     */
    public static void showDialog(final Context context, final String text, final long dialogId, final p30 inputField) {
        if (instance != null) {
            instance.clearInstance();
        }
        TranslateSendDialog.originalText = text;
        appContext = context;
        new TranslateSendDialog(context, text, dialogId, inputField).show();
    }


    private void loadTranslation(String text, final String targetLang) {
        progressView.setVisibility(View.VISIBLE);
        translatedText = null;

        // currentCallback is assigned before translate runs, so a stale request's answers,
        // including errors, are dropped once a newer one starts.
        TranslationService.translate(text, targetLang, currentCallback = new TranslationService.TranslationCallback() {
				// Filled only by onTranslatedWithLanguages; null when the service reports through
				// onTranslated alone.
				private String srcLang;
				private String trgLang;

				@Override
				public void onTranslatedWithLanguages(String text, String sourceLang, String targetLang) {
					if (currentCallback != this) return;
					this.srcLang = sourceLang;
					this.trgLang = targetLang;
                    // The title carries the raw codes, such as en-fa.
                    setTitle(LocaleController.getString("Translation", R.string.Translation)+ " " + srcLang + "-" + trgLang, true);

					onTranslated(text);
				}

				@Override
				public void onTranslated(String text) {
					if (currentCallback != this) return;
					progressView.setVisibility(View.INVISIBLE);
					translatedText = text;


					// Source display name; null or unlisted codes give an empty name.
					String sLC = srcLang != null ? srcLang : "";
					String srcLN = sLC.equals("fa") ? "فارسی" : (sLC.equals("it") ? "ایتالیایی"
																 : (sLC.equals("tr") ? "ترکی" : (sLC.equals("uz") ? "ازبکی" : (sLC.equals("es") ? "اسپانیایی" : (sLC.equals("ru") ? "روسی" : (sLC.equals("ar")
																																																  ? "عربی" : (sLC.equals("pt") ? "پرتقالی" : (sLC.equals("ko") ? "کره ای" : (sLC.equals("pl") ? "Polish" : (sLC.equals("in") ? "اندونزیایی" : (sLC.equals("hi") ? "هندی" : (sLC.equals("fr") ? "فرانسوی" : (sLC.equals("be") ? "بلاروسی" : (sLC.equals("zh") ? "چینی" : (sLC.equals("ur") ? "اردو" : (sLC.equals("en") ? "انگلیسی" : (sLC.equals("de") ? "آلمانی" : "")))))))))))))))));

					sLC = trgLang != null ? trgLang : "";
					String trgLN = sLC.equals("fa") ? "فارسی" : (sLC.equals("it") ? "ایتالیایی"
																 : (sLC.equals("de") ? "آلمانی" : (sLC.equals("en") ? "انگلیسی" : (sLC.equals("tr") ? "ترکی" : (sLC.equals("uz") ? "ازبکی" : (sLC.equals("es") ? "اسپانیایی" : (sLC.equals("ru") ? "روسی" : (sLC.equals("ar")
																																																  ? "عربی" : (sLC.equals("pt") ? "پرتقالی" : (sLC.equals("ko") ? "کره ای" : (sLC.equals("pl") ? "Polish" : (sLC.equals("in") ? "اندونزیایی" : (sLC.equals("hi") ? "هندی" : (sLC.equals("fr") ? "فرانسوی" : (sLC.equals("be") ? "بلاروسی" : (sLC.equals("zh") ? "چینی" : (sLC.equals("ur") ? "اردو" : "")))))))))))))))));
					// The header appears only when a source code is known; translatedText, stored
					// above, stays header-free for sending.
					text = (srcLang == null || srcLang.isEmpty()) ? text : (LocaleController.getString("Translation", R.string.Translation)+ " " + trgLN + "  ➜   " + srcLN + "\n\n" + text);

					translationView.setText(text);
				}

				@Override
				public void onError(Exception e) {
					if (currentCallback != this) return;
					progressView.setVisibility(View.INVISIBLE);
					// A null exception adds nothing; otherwise its message, or its class when the
					// message is null, follows a blank line.
					String errorText = LocaleController.getString("TranslateFailed", R.string.TranslateFailed)
                        + (e != null ? ("\n\n" + (e.getMessage() != null ? e.getMessage() : e.getClass())) : "");
					translationView.setText(errorText);
				}
			});
    }

	/**
	 * Clears the static references before dismissing, so a new instance can register and a closed
	 * sheet keeps no activity alive.
	 */
	public void clearInstance() {
		// Clearing the static fields first lets showDialog register a new sheet right after.
		TranslateSendDialog.instance = null;
		appContext = null;
		this.dismissInternal();
	}

	static String getOriginalText () {
		return originalText;
	}

	public void onCloseClick(View v) {
		clearInstance();
	}


	/**
	 * An empty pick is ignored; otherwise the label updates and the stored text is re-translated
	 * into the chosen code.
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
     * Sends the result, without its header, to dialogId from this sheet's account, then empties
     * inputField and closes. Until a result arrives translatedText is null and nothing happens.
     */
    @SuppressLint("WrongConstant")
	public void onSendClick(View v){
        if (translatedText == null) return;
        // Sends from the sheet's own currentAccount; the boolean argument is passed as true.
        SendMessagesHelper.getInstance(currentAccount).sendMessageDexTr(translatedText, dialogId, true);
        // The field is emptied only after the send call returns, then the sheet closes.
        inputField.setText("");
        clearInstance();
    }
}
