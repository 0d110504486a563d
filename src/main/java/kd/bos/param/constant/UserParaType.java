package kd.bos.param.constant;

/**
 * The kinds of user parameter.
 */
public enum UserParaType {
    USEROPTION, LISTOPTION, USERCUSTOM
}
