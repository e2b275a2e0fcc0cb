/*
 * The Communication profile page: SectionActivity shows and saves these five User fields, each in
 * an input hinted with the label at the same index.
 */
package com.prirono.adimatching;

/**
 * Contact details.
 */
public class CommunicationActivity extends SectionActivity {

    public CommunicationActivity() {
        super("Communication", new String[]{"ContactNumber", "PresentAddress", "PermanentAddress", "ContactPerson", "State"},
                new String[]{"Contact number", "Present address", "Permanent address", "Contact person", "State"});
    }
}
