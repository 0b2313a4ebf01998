/*
 * Contract that turns something printable into byte chunks for a given paper size.
 */
package com.fendalor.delivery.print;

import java.util.List;

public interface PrintDataMaker {
    public List<byte[]> getPrintData(int width);
}
