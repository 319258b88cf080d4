package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A dialog panel centred in the camera: a title, text lines wrapped to the panel's width, each in
 * its own font, and an OK button that closes the dialog and calls the current scene's
 * onTextDialogOKBtn. With a cancel region a second button closes it without the call.
 */
public class TextDialog extends CameraScene {

	private final F2FGameActivity mContext;

	public TextDialog(int pLayerCount, Camera pCamera, String pTitle, String[] pText,
			Font pTitleFont, Font[] pTextFonts, TextureRegion pOkRegion,
			TextureRegion pCancelRegion, F2FGameActivity pContext) {
		super(pLayerCount, pCamera);
		mContext = pContext;

		final float rate = CommonConst.RATE_SMALL_VALUE;
		final float margin = 30 * rate;

		final BaseSprite panel = new BaseSprite(0, 0, rate, mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.DIALOG_BACK.mKey), false);
		final float panelX = (pCamera.getWidth() - panel.getWidth()) / 2.0f;
		final float panelY = (pCamera.getHeight() - panel.getHeight()) / 2.0f;
		panel.setPosition(panelX, panelY);
		getTopLayer().addEntity(panel);

		final Text title = new Text(0, 0, pTitleFont, pTitle);
		title.setPosition(panelX + (panel.getWidth() - title.getWidth()) / 2.0f, panelY + 15 * rate);
		getTopLayer().addEntity(title);

		final float innerWidth = panel.getWidth() - 2 * margin;
		float y = title.getY() + title.getHeight() + 10 * rate;
		for (int i = 0; i < pText.length; i++) {
			final Text text = new Text(0, 0, pTextFonts[i], wrap(pText[i], pTextFonts[i], innerWidth));
			text.setPosition(panelX + (panel.getWidth() - text.getWidth()) / 2.0f, y);
			getTopLayer().addEntity(text);
			y += text.getHeight() + 5 * rate;
		}

		final TextureRegion okRegion = pOkRegion != null ? pOkRegion : mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_OK.mKey);
		final DialogButton ok = addButton(okRegion, true);
		final float buttonY = panelY + panel.getHeight() - ok.getHeight() - 20 * rate;
		if (pCancelRegion == null) {
			ok.setPosition(panelX + (panel.getWidth() - ok.getWidth()) / 2.0f, buttonY);
		} else {
			final DialogButton cancel = addButton(pCancelRegion, false);
			final float gap = (panel.getWidth() - ok.getWidth() - cancel.getWidth()) / 3.0f;
			ok.setPosition(panelX + gap, buttonY);
			cancel.setPosition(panelX + 2 * gap + ok.getWidth(),
					panelY + panel.getHeight() - cancel.getHeight() - 20 * rate);
		}
	}

	/**
	 * A button that closes the dialog and, with pCallHook, then calls the current scene's
	 * onTextDialogOKBtn.
	 */
	private DialogButton addButton(TextureRegion pRegion, final boolean pCallHook) {
		return new DialogButton(mContext, this, pRegion) {
			@Override
			protected void onClick(F2FScene pScene) {
				pScene.clearChildScene();
				if (pCallHook) {
					pScene.onTextDialogOKBtn();
				}
			}
		};
	}

	/**
	 * Breaks pText word by word into lines no wider than pWidth; its own line breaks are kept. A
	 * word wider than pWidth gets a line of its own.
	 */
	private static String wrap(String pText, Font pFont, float pWidth) {
		final StringBuilder result = new StringBuilder();
		final String[] paragraphs = pText.split("\n", -1);
		for (int p = 0; p < paragraphs.length; p++) {
			if (p > 0) {
				result.append('\n');
			}
			String line = "";
			for (String word : paragraphs[p].split(" ")) {
				if (word.length() == 0) {
					continue;
				}
				final String candidate = line.length() == 0 ? word : line + " " + word;
				if (line.length() == 0 || pFont.getStringWidth(candidate) <= pWidth) {
					line = candidate;
				} else {
					result.append(line).append('\n');
					line = word;
				}
			}
			result.append(line);
		}
		return result.toString();
	}
}
