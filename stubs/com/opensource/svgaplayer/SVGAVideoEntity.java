// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer), the parsed animation: SVGA
// is a renderer and is not rebuilt here, so the entity holds nothing to draw.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
