// Stand-in for the fusion billing SDK's purchase callback (billing service, not part of this project).
package com.isdkiapfusion;

import java.util.HashMap;

public interface OnPurchaseListener {
    void setOnListener(int code, HashMap result);
}
