/*
 * Holds the buyout details of one order as public fields with no setters, so values are written
 * straight into the fields. Seven getters return amounts through MathUtils.formatNumber with 100
 * and 2. Raw longs come from getters ending in 1 for only buyoutAmount and buyoutPenaltyAmount,
 * and from the public fields otherwise.
 */
package come.isuixin.model.bean;

import come.isuixin.util.MathUtils;

import java.io.Serializable;

public class OrderBuyoutBean implements Serializable {

    public long buyoutDepositAmount;
    public int buyoutStatus;
    public int buyoutSurplusTenancy;
    public long buyrice;
    public long monthlyRent;
    public long surplusOverdueAmount;
    public String created ;
    public int buyoutId;
    public String orderEndTime ;
    public int buyoutType ;
    public long buyoutPenaltyAmount ;
    public String salesAttributes  ;
    public int surplusOverdueDays ;
    public String buyoutPayTime ;
    public String orderNo ;
    public int buyoutOverdueDays ;
    public long markerPrice;
    public String mainImg;
    public String goodsName;

    public String getBuyoutAmount() {
        return MathUtils.formatNumber(buyoutAmount,100,2);
    }
    /**
     * Raw stored amount for arithmetic; the suffix 1 plays the role the boolean parameter plays in
     * Order's paired getters.
     */
    public long getBuyoutAmount1(){
        return buyoutAmount;
    }

    public String getBuyoutDepositAmount() {
        return MathUtils.formatNumber(buyoutDepositAmount,100,2);
    }
    public int getBuyoutId() {
        return buyoutId;
    }

    public int getBuyoutOverdueDays() {
        return buyoutOverdueDays;
    }

    public String getBuyoutPayTime() {
        return buyoutPayTime;
    }

    public String getBuyoutPenaltyAmount() {
        return  MathUtils.formatNumber(buyoutPenaltyAmount,100,2);
    }
    public  long getBuyoutPenaltyAmount1(){
        return buyoutPenaltyAmount;
    }

    public int getBuyoutStatus() {
        return buyoutStatus;
    }

    public int getBuyoutSurplusTenancy() {
        return buyoutSurplusTenancy;
    }

    public int getBuyoutType() {
        return buyoutType;
    }

    /**
     * Formats buyrice, a field separate from buyoutAmount; nothing here links the two.
     */
    public String getBuyrice() {
        return MathUtils.formatNumber(buyrice,100,2);
    }

    public String getCreated() {
        return created;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getMarkerPrice() {
        return MathUtils.formatNumber(markerPrice,100,2);
    }

    public String getMonthlyRent() {
        return MathUtils.formatNumber(monthlyRent,100,2);
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSalesAttributes() {
        return salesAttributes;
    }

    public String getSurplusOverdueAmount() {
        return MathUtils.formatNumber(surplusOverdueAmount,100,2);
    }

    public int getSurplusOverdueDays() {
        return surplusOverdueDays;
    }

    /**
     * Declared after the getters that read it, which Java permits for fields; it is public like
     * the rest and stays 0 until written.
     */
    public long buyoutAmount;
}
