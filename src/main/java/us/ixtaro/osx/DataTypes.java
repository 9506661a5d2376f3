package us.ixtaro.osx;

/**
 * Storage kinds; getFolder resolves only USER, PERMANENT and LOG, and returns null for the others.
 */
public enum DataTypes {

    TEMP /* Temp data */,
    LOG /* Log entries */,
    CACHE /* Cached/index data */,
    PREFERENCES /* User preferences e.g. ~/Library/Preferences */,
    PERMANENT /* Out of the way install root for files, must be writeable */,
    USER /* User Specific in their home folder ~/Application Support */,
    DOCUMENTS /* Visible documents e.g. currently open project and files ~/Documents */
}
