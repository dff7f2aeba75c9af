// Stand-in for the adcaffe ad SDK's ad model: isadm 1 means adm holds HTML markup; otherwise the
// ad shows the image at ad.urls.
package com.ad.adcaffe.Model;

import java.util.ArrayList;
import java.util.List;

public class Ad {
    public int isadm;
    public String adm;
    public Creative ad = new Creative();

    public static class Creative {
        public List<String> urls = new ArrayList<>();
    }
}
