/*
 * Plays an SVGA animation from an asset file: opens it, decodes it with SVGAParser, and on success
 * sets the drawable on the view and starts it.
 */
package clover.golden.redeem.rewards.match.tb.utils;

import android.content.res.AssetManager;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.io.InputStream;

public class SvgaLoader {

    public static void loadSvgaFromAssets(String assetFileName, SVGAImageView svgaImageView) {
        AssetManager assetManager = MoneyApplication.getAppContext().getAssets();
        try {
            // A missing asset throws IOException, which is swallowed, so the view stays unchanged.
            InputStream inputStream = assetManager.open(assetFileName);
            // 创建解析器，并传入 Context
            SVGAParser parser = new SVGAParser(MoneyApplication.getAppContext());
            // 解析 SVGA 文件
            parser.decodeFromInputStream(inputStream, "", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity entity) {
                    SVGADrawable drawable = new SVGADrawable(entity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                // Decode errors are ignored too; the view keeps its previous drawable.
                @Override
                public void onError() {

                }
            }, true);
        } catch (IOException e) {
        }
    }
}
