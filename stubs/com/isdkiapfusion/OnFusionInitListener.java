// Stand-in for the fusion billing SDK's init callback (billing service, not part of this project).
package com.isdkiapfusion;

import java.util.HashMap;

public interface OnFusionInitListener {
    void setOnListener(int code, HashMap result);
}
