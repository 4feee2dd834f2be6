// Stand-in for SVGAPlayer's SVGACallback (com.opensource.svgaplayer): what SVGAImageView reports
// about a play.
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
