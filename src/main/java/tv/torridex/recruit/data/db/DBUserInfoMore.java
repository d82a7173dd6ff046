/*
 * Stores extra account data for a user as one LitePal row: certification status and documents,
 * earnings and balances, and rates. Each private field has a plain getter and setter. The four
 * team-side amounts are also public, so they can be read or written directly as well as through
 * their accessors. Unset numbers default to 0, booleans to false, and strings to null. Amounts mix
 * float and double, so a value moved from the double fields into a float field loses precision.
 */
package tv.torridex.recruit.data.db;

import org.litepal.crud.DataSupport;

/**
 * Description:  用户更多信息记录
 */
public class DBUserInfoMore extends DataSupport {

    /**
     * A String rather than a flag, so callers compare its text instead of testing true or false.
     */
    private String identStatus;        //可否认证
    /**
     * An int, so only whole days are held.
     */
    private int remainTime;            //剩余天数
    private boolean isDistributor;         //是否代理商
    /**
     * A boolean kept apart from the String isSigned below; setting one leaves the other unchanged.
     */
    private boolean isDigned;

    public String getIdentStatus() {
        return identStatus;
    }

    public void setIdentStatus(String identStatus) {
        this.identStatus = identStatus;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public boolean isDistributor() {
        return isDistributor;
    }

    public void setDistributor(boolean distributor) {
        isDistributor = distributor;
    }

    public boolean isDigned() {
        return isDigned;
    }

    public void setDigned(boolean digned) {
        isDigned = digned;
    }

    /**
     * These five amounts are float, unlike the double team amounts further down.
     */
    private float avaMoney;         //可提现个人
    private float subIncome;        //下级用户分成 Obtain the divided into the user data
    private float dstIncome;        //代理商收入 Distributor’s income data
    private float orgIncome;        //团队积分 Team score data
    private float raceIncome;       //当前比赛收入

    public float getAvaMoney() {
        return avaMoney;
    }

    public void setAvaMoney(float avaMoney) {
        this.avaMoney = avaMoney;
    }

    public float getSubIncome() {
        return subIncome;
    }

    public void setSubIncome(float subIncome) {
        this.subIncome = subIncome;
    }

    public float getDstIncome() {
        return dstIncome;
    }

    public void setDstIncome(float dstIncome) {
        this.dstIncome = dstIncome;
    }

    public float getOrgIncome() {
        return orgIncome;
    }

    public void setOrgIncome(float orgIncome) {
        this.orgIncome = orgIncome;
    }

    public float getRaceIncome() {
        return raceIncome;
    }

    public void setRaceIncome(float raceIncome) {
        this.raceIncome = raceIncome;
    }

    /**
     * 认证信息
     */
    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    /**
     * Tags, credentials and ID photos are each a single String here, not lists, so callers decide
     * how several values are packed into one.
     */
    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public String getIdPhotos() {
        return idPhotos;
    }

    public void setIdPhotos(String idPhotos) {
        this.idPhotos = idPhotos;
    }

    private String cardId;
    private String idType;
    private String tags;
    private String credentials;
    private String idPhotos;
    private String identLogs;
    private String isSigned;

    public String getIdentLogs() {
        return identLogs;
    }

    public void setIdentLogs(String identLogs) {
        this.identLogs = identLogs;
    }

    public String getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(String isSigned) {
        this.isSigned = isSigned;
    }

    /**
     * User-side amounts are kept as float; their accessors use a capital U, as in getUAllMoney for
     * uAllMoney.
     */
    private float uAllMoney;
    private float uToSetMoney;
    private float uAvaMoney;
    private float uDrawMoney;

    /**
     * The two rates are doubles with a free-text description beside them; nothing here ties the
     * description to the numbers.
     */
    private double managerRate;
    private double payRate;
    private String rateDesc;


    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    /**
     * A separate float; nothing here sums it with or derives it from the other money fields.
     */
    private float balance;


    public float getUAllMoney() {
        return uAllMoney;
    }

    public void setUAllMoney(float uAllMoney) {
        this.uAllMoney = uAllMoney;
    }

    public float getUToSetMoney() {
        return uToSetMoney;
    }

    public void setUToSetMoney(float uToSetMoney) {
        this.uToSetMoney = uToSetMoney;
    }

    public float getUAvaMoney() {
        return uAvaMoney;
    }

    public void setUAvaMoney(float uAvaMoney) {
        this.uAvaMoney = uAvaMoney;
    }

    public float getUDrawMoney() {
        return uDrawMoney;
    }

    public void setUDrawMoney(float uDrawMoney) {
        this.uDrawMoney = uDrawMoney;
    }


    public double getManagerRate() {
        return managerRate;
    }

    public void setManagerRate(double managerRate) {
        this.managerRate = managerRate;
    }

    public double getPayRate() {
        return payRate;
    }

    public void setPayRate(double payRate) {
        this.payRate = payRate;
    }

    public String getRateDesc() {
        return rateDesc;
    }

    public void setRateDesc(String rateDesc) {
        this.rateDesc = rateDesc;
    }


    /**
     * Public and also wrapped by getters and setters, so a direct write and a setter call change
     * the same value.
     */
    public double oAllMoney;          //项目绑定或预约 接 收的金额
    public double oToSetMoney;        //可结算的
    public double oAvaMoney;          //可提现
    public double oDrawMoney;         //已提现

    public double getOAllMoney() {
        return oAllMoney;
    }

    public void setOAllMoney(double oAllMoney) {
        this.oAllMoney = oAllMoney;
    }

    public double getOToSetMoney() {
        return oToSetMoney;
    }

    public void setOToSetMoney(double oToSetMoney) {
        this.oToSetMoney = oToSetMoney;
    }

    public double getOAvaMoney() {
        return oAvaMoney;
    }

    public void setOAvaMoney(double oAvaMoney) {
        this.oAvaMoney = oAvaMoney;
    }

    public double getODrawMoney() {
        return oDrawMoney;
    }

    public void setODrawMoney(double oDrawMoney) {
        this.oDrawMoney = oDrawMoney;
    }
}
