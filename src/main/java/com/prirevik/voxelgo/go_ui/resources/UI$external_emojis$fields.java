/*
 * Lists the names that UI$external_emojis.get can resolve, one for each path constant there. An
 * EnumMap iterates in declaration order, so _785 and _786 come last despite their smaller numbers.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$external_emojis$fields
{
    _28512, 
    _28513, 
    _28514, 
    _28515, 
    _28516, 
    _28517, 
    _28518, 
    _28521, 
    _28522, 
    _28523, 
    _28524, 
    _28525, 
    _28526, 
    _28527, 
    _28528, 
    _28529, 
    _28530, 
    _28531, 
    _28532, 
    _28533, 
    _28534, 
    _28535, 
    _28536, 
    _28537, 
    _28538, 
    _28539, 
    _28540, 
    _28541, 
    _28542, 
    _28543, 
    _28544, 
    _28545, 
    _28546, 
    _28547, 
    _28548, 
    _28549, 
    _28550, 
    _28551, 
    _28552, 
    _28553, 
    _28554, 
    _28555, 
    _28556, 
    _28557, 
    _28558, 
    _28559, 
    _28560, 
    _28561, 
    _28562, 
    _28563, 
    _28564, 
    _28565, 
    _28566, 
    _28577, 
    _28579, 
    _28580, 
    _29296, 
    _29297, 
    _29299, 
    _29300, 
    _29303, 
    _29315, 
    _29316, 
    _785, 
    _786;
}
