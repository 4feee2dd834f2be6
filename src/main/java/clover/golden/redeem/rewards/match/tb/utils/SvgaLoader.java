package clover.golden.redeem.rewards.match.tb.utils;

import android.content.res.AssetManager;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.m;

import java.io.IOException;
import java.io.InputStream;

public class SvgaLoader {

    public static void loadSvgaFromAssets(String assetFileName, SVGAImageView svgaImageView) {
        AssetManager assetManager = MoneyApplication.getAppContext().getAssets();
        try {
            InputStream inputStream = assetManager.open(assetFileName);
            // 创建解析器，并传入 Context
            com.opensource.svgaplayer.f parser = new com.opensource.svgaplayer.f(MoneyApplication.getAppContext());
            // 解析 SVGA 文件
            parser.a(inputStream, "", new com.opensource.svgaplayer.f.b_2() {
                @Override
                public void a(m entity) {
                    com.opensource.svgaplayer.d_2 drawable = new com.opensource.svgaplayer.d_2(entity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.a();
                }

                @Override
                public void a() {

                }
            }, true);
        } catch (IOException e) {
        }
    }
}
