/*
 * Holds update content, a path string and two integer versions from force_version and
 * latest_version, parsed by Gson and exposed read-only. The versions are plain ints, so a missing
 * key reads as 0, which compares below any positive version number. A missing content or path
 * reads as null.
 */
package clover.golden.redeem.rewards.match.tb.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateModel implements Serializable {
    @SerializedName("content")
    private String content;
    @SerializedName("path")
    private String path;
    @SerializedName("force_version")
    private int forceVersion;
    @SerializedName("latest_version")
    private int latestVersion;


    public String getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }

    public int getForceVersion() {
        return forceVersion;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    @Override
    public String toString() {
        return "UpdateModel{" +
                "content='" + content + '\'' +
                ", path='" + path + '\'' +
                ", forceVersion='" + forceVersion + '\'' +
                ", latestVersion='" + latestVersion + '\'' +
                '}';
    }
}
