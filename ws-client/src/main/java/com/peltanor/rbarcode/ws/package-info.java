/**
 * Makes the service's XML namespace the default for this package's JAXB mappings.
 */
@XmlSchema(namespace = "http://ws.rbarcode.peltanor.com/")
package com.peltanor.rbarcode.ws;

import javax.xml.bind.annotation.XmlSchema;
