/*
 * Turns one UploadBean into printer byte chunks for a rider report receipt. The receipt has a
 * centred, bold, double-size title, then left-aligned label and value lines for shop, addresses,
 * recipient phone and goods. A rule follows, then fee and handler lines, extra feeds and a partial
 * cut. The bean and the sizes are fixed in the constructor. Each call to getPrintData builds a
 * fresh writer, so calls don't share buffer state.
 */
package com.fendalor.delivery.print;

import android.content.Context;

import com.fendalor.delivery.model.entity.UploadBean;

import java.util.ArrayList;
import java.util.List;

public class PrintOrderDataMaker implements PrintDataMaker {

    private UploadBean bean;
    private int width;
    private int height;
    Context btService;

    public PrintOrderDataMaker(Context btService,UploadBean bean, int width, int height) {
        this.bean = bean;
        this.width = width;
        this.height = height;
        this.btService = btService;
    }

    @Override
    public List<byte[]> getPrintData(int type) {
        ArrayList<byte[]> datas = new ArrayList<byte[]>();

        try {
            PrinterWriter pw;
            if (type == 80) {
                pw = new PrinterWriter80mm(height, width);
            } else {
                pw = new PrinterWriter80mm(height, width);
            }
            pw.setAlignCenter();
            // The centring command is taken as its own first chunk, so a successful call returns
            // exactly two byte arrays: this prefix and the rest of the receipt.
            datas.add(pw.getDataAndReset());
            pw.printLineFeed();
            pw.setAlignCenter();
            pw.setEmphasizedOn();
            pw.setFontSize(2);
            pw.print("示例速运骑手上报");
            pw.printLineFeed();
            pw.setEmphasizedOff();
            pw.setFontSize(0);
            pw.setAlignLeft();
            pw.printInOneLine("商家名称：", bean.getShopName(), 0);
            pw.printLineFeed();
            pw.setAlignLeft();
            pw.printInOneLine("商家地址：", bean.getShopAddress(), 0);
            pw.printLineFeed();
            pw.setAlignLeft();
            pw.printInOneLine("收货地址：", bean.getTakeAddress(), 0);
            pw.printLineFeed();
            pw.setAlignLeft();
            pw.printInOneLine("收货人电话：", bean.getTakePhone(), 0);
            pw.printLineFeed();
            pw.setAlignLeft();
            pw.printInOneLine("商品信息：", bean.getGoodsInfo(), 0);
            pw.printLineFeed();
            pw.setAlignLeft();
            pw.printLine();
            pw.printLineFeed();
            // The fee is printed with a yen sign prepended to the bean's price, e.g. a price of 8
            // prints as "￥8".
            pw.printInOneLine("配送费用：", "￥" + bean.getPrice(), 0);
            pw.printLineFeed();
            pw.setAlignLeft();
            pw.printInOneLine("经手人：", bean.getTakeName(), 0);
            pw.printLineFeed();

            // Three blank feeds advance the paper after the last field before the partial cut
            // command.
            pw.printLineFeed();
            pw.printLineFeed();
            pw.printLineFeed();

            pw.feedPaperCutPartial();

            datas.add(pw.getDataAndClose());
            return datas;
        } catch (Exception e) {
            return new ArrayList<byte[]>();
        }
    }
}
