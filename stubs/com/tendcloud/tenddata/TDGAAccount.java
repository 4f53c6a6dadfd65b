/* Replacement for TalkingData's game account: each change is recorded (see TalkingDataGA). */
package com.tendcloud.tenddata;

public class TDGAAccount {

    /**
     * Only REGISTERED here; TalkingData's AccountType has more kinds, such as ANONYMOUS.
     */
    public enum AccountType { REGISTERED }

    public enum Gender { UNKNOW }

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.record("setAccount " + accountId);
        return new TDGAAccount(accountId);
    }

    private void record(String field, Object value) {
        TalkingDataGA.record("account " + accountId + " " + field + " " + value);
    }

    public void setAccountType(AccountType type) {
        record("type", type);
    }

    public void setAccountName(String name) {
        record("name", name);
    }

    public void setLevel(int level) {
        record("level", level);
    }

    public void setGender(Gender gender) {
        record("gender", gender);
    }

    public void setAge(int age) {
        record("age", age);
    }

    public void setGameServer(String gameServer) {
        record("server", gameServer);
    }
}
