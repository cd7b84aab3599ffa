/*
 * Lists the three states that a SelfPackage's nullable status field can take.
 */
package com.telretec.triple.api.model.response.selfpackage

enum class SelfPackageStatus {
    ACTIVE,
    END,
    NONE
}
