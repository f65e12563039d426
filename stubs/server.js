#!/usr/bin/env node
/*
 * STAND-IN FOR THE VERIFICATION BACKEND. The real backend cannot be reached from this project, so
 * this plain server plays its part for the SDK on this machine: HTTPS REST and Socket.IO (the
 * served `socket.io` package) on one port, for every host UrlManager and SocketManager build
 * (stubs/setup.sh makes the certificate, trust store and hosts file).
 *
 *   node server.js --flow flows/sample.json [--port 443] [--host 127.0.0.1]
 *                  [--sms-code-length 4] [--email-code-length 6]
 *
 * It issues tokens, creates verifications, joins rooms and sends "joinRoom.completed" with the
 * flow read from the --flow file, answers each upload from what was sent (HTTP reply plus
 * "verification.input.processed"), prints SMS and e-mail codes to its log instead of sending them
 * and checks them, and logs every analytics event received on "/sdk-stats". State is in memory only.
 */
'use strict';
const https = require('https');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const { Server } = require('socket.io');

const arg = (name, def) => {
  const i = process.argv.indexOf(`--${name}`);
  return i > 0 ? process.argv[i + 1] : def;
};
const FLOW_FILE = path.resolve(arg('flow', path.join(__dirname, 'flows/sample.json')));
const PORT = Number(arg('port', 443));
const HOST = arg('host', '127.0.0.1');
const CODE_LENGTH = { phone: Number(arg('sms-code-length', 4)), email: Number(arg('email-code-length', 6)) };
const MAX_ATTEMPTS = 5; // wrong codes before "tooManyAttempts"
const MAX_SENDS = 5; // codes sent per verification before "tooManyResends"
const EMIT_DELAY_MS = 300; // the SDK starts listening for the result while its request runs

const flowDoc = JSON.parse(fs.readFileSync(FLOW_FILE, 'utf8'));
const log = (...a) => console.log(new Date().toISOString(), ...a);
const newId = () => crypto.randomBytes(12).toString('hex');
const b64url = (o) => Buffer.from(JSON.stringify(o)).toString('base64url');

// Input ids as the SDK names them (VerificationType).
const PHONE = 'phone-number-with-confirmation-code';
const EMAIL = 'email-address-with-confirmation-code';

// ---- state: verifications, in memory only ----
const verifications = new Map(); // verification id -> { id, identityId, inputs, codes }

function verification(id) {
  if (!verifications.has(id)) { // one created before a restart is taken as it comes
    const v = { id, identityId: newId(), inputs: new Map(), codes: {} };
    for (const input of flowDoc.inputs || []) v.inputs.set(`${input.id}#${input.group ?? ''}`, input);
    const ipCheck = flowDoc.connectionDataError; // the IP check made at creation fails as the flow file says
    if (ipCheck) v.inputs.set('connection-data#', { id: 'connection-data', optional: false, status: 400,
      error: { code: ipCheck, details: { attemptsLeft: MAX_ATTEMPTS } } });
    verifications.set(id, v);
  }
  return verifications.get(id);
}

// ---- Socket.IO side ----
let io;
/** Records an input's result and sends it to the verification's room as the backend would. */
function processed(v, inputId, group, data = {}, error = null) {
  const r = { id: inputId, optional: false, status: error ? 400 : 200, error,
    data: { id: newId(), inputId, ...data } };
  if (group != null) r.group = Number(group);
  v.inputs.set(`${inputId}#${r.group ?? ''}`, r);
  log(`  -> verification.input.processed ${inputId}${group != null ? ` group ${group}` : ''}:`,
    error ? `error ${error.code}` : 'ok', JSON.stringify(r.data));
  setTimeout(() => io.of('/verification-flow').to(v.id).emit('verification.input.processed', r),
    EMIT_DELAY_MS);
  // the flow file's returning user (reusageProfile: profileId, phoneNumber, input ids), found by one of its inputs
  // (e.g. the face) when the merchant's tags allow reusage; sent with the room's inputs that profile holds
  const profile = flowDoc.reusageProfile;
  if (!error && profile && (profile.inputs || []).includes(inputId) && ((flowDoc.merchant || {}).tags || []).includes('can-use-reusage')) {
    const inputs = [...v.inputs.values()].filter((i) => profile.inputs.includes(i.id));
    log(`  -> verification.reusage.profile ${profile.profileId}: ${inputs.map((i) => i.id).join(', ')}`);
    setTimeout(() => io.of('/verification-flow').to(v.id).emit('verification.reusage.profile', { found: true, ...profile, inputs }), EMIT_DELAY_MS);
  }
  return r;
}

function joinRoomData(v) {
  const { flow, webContainerConfig = [], sdkConfig, products } = flowDoc;
  return { inputs: [...v.inputs.values()], flow, webContainerConfig, sdkConfig, products };
}

function attachSockets(server) {
  io = new Server(server, { path: '/ws/socket.io', allowEIO3: true, cors: { origin: '*' } });
  io.of('/verification-flow').on('connection', (socket) => {
    log(`socket /verification-flow connected (token ${socket.handshake.query.token})`);
    socket.on('joinRoom', (msg) => {
      const room = msg && msg.room;
      if (!room) return socket.emit('joinRoom.failed', { message: 'room is missing' });
      socket.join(room);
      log(`  joinRoom ${room} -> countries.list -> joinRoom.completed (flow ${flowDoc.flow && flowDoc.flow.id})`);
      // Countries first: the SDK builds its document choices from them once the flow has come.
      if (flowDoc.countries) socket.emit('countries.list', { data: flowDoc.countries });
      socket.emit('joinRoom.completed', { data: joinRoomData(verification(room)) });
    });
    socket.onAny((event, ...args) => event !== 'joinRoom' && log(`  /verification-flow ${event}`, JSON.stringify(args)));
  });
  io.of('/sdk-stats').on('connection', (socket) => {
    log('socket /sdk-stats connected');
    socket.onAny((event, ...args) => log(`[analytics] ${event}`, JSON.stringify(args).slice(0, 600)));
  });
}

// ---- codes for phone and e-mail: printed, never sent ----
const CODE_PREFIX = { phone: 'phoneNumberWithConfirmationCode', email: 'emailAddressWithConfirmationCode' };
function sendCode(v, kind, to) {
  const c = v.codes[kind] || (v.codes[kind] = { sends: 0 });
  if (c.sends >= MAX_SENDS) return { code: `${CODE_PREFIX[kind]}.tooManyResends` };
  Object.assign(c, { to, attempts: 0, sends: c.sends + 1,
    code: String(crypto.randomInt(0, 10 ** CODE_LENGTH[kind])).padStart(CODE_LENGTH[kind], '0') });
  log(`*** ${kind === 'phone' ? 'SMS' : 'E-MAIL'} CODE for ${to}: ${c.code} (not sent; verification ${v.id})`);
  return null;
}

function checkCode(v, kind, given) {
  const prefix = CODE_PREFIX[kind];
  const c = v.codes[kind];
  if (!c || !c.code) return { code: `${prefix}.notEnoughParams` };
  if (c.attempts >= MAX_ATTEMPTS) return { code: `${prefix}.tooManyAttempts`, details: { attemptsLeft: 0 } };
  if (String(given) === c.code) { c.code = null; return null; }
  c.attempts += 1;
  const attemptsLeft = MAX_ATTEMPTS - c.attempts;
  return { code: attemptsLeft > 0 ? `${prefix}.wrongConfirmationCode` : `${prefix}.tooManyAttempts`, details: { attemptsLeft } };
}

// ---- REST: each input answered from what was sent ----
/** Answers POST verifications/{id}/inputs/{inputId}: JSON { inputId, data, group } or multipart. */
function answerInput(v, inputId, data, group, files, host) {
  const fileInfo = files.map((f) => `${f.key}=${f.name} (${f.size} bytes)`).join(', ');
  const failWith = (flowDoc.inputErrors || {})[inputId]; // e.g. "selfie-photo": "selfiePhoto.noFace"
  if (failWith) {
    log(`  ${inputId}: ${fileInfo || JSON.stringify(data)}; failing it as the flow file's inputErrors say`);
    return processed(v, inputId, group, {}, { code: failWith, details: { attemptsLeft: 0 } });
  }
  switch (inputId) {
    case PHONE:
    case EMAIL: { // the code the user typed back
      const kind = inputId === PHONE ? 'phone' : 'email';
      log(`  ${kind} code ${data.code} for ${kind === 'phone' ? `+${data.dialingCode} ${data.phoneNumber}` : data.email}`);
      return processed(v, inputId, group, kind === 'phone' ? { countryCode: data.countryCode } : {},
        checkCode(v, kind, data.code));
    }
    case 'connection-data': { // the flow file's connectionDataError, e.g. "connectionData.vpnDetected"
      const code = flowDoc.connectionDataError;
      v.ipChecks = (v.ipChecks || 0) + 1; // each check made again uses up one of its attempts
      return processed(v, inputId, group, {}, code ? { code, details: { attemptsLeft: Math.max(MAX_ATTEMPTS - v.ipChecks, 0) } } : null);
    }
    case 'document-photo':
    case 'custom-document-photo': { // completed once the document's last page came
      const { type, country, page: side } = data;
      const page = side === 'back' ? 2 : 1;
      const custom = (flowDoc.flow.customDocumentConfig || []).find((d) => d.type === type);
      const pages = custom ? custom.pages : (flowDoc.documentPages || {})[type] || 1;
      const fields = (flowDoc.documentFields || {})[type];
      const isCompleted = page >= pages;
      log(`  ${inputId} ${type} country ${country} ${side || 'front'} (page ${page} of ${pages}): ${fileInfo}` +
        (data.porType ? `, kind ${data.porType}` : '') + (data.taxpayerNumber ? `, taxpayer number ${data.taxpayerNumber}` : ''));
      // documentType and page name what came; the SDK's parser passes over keys it does not know.
      const result = { documentType: type, page: side, countryCode: country, isCompleted, isBackPageOptional: false };
      if (isCompleted && fields) { // ask for the dynamic input form, filled with what was "read"
        Object.assign(result, { isDynamicInputRequired: true, documentFields: fields,
          imagesDynamicInputExtract: { frontUrl: `https://${host}/file/?location=${v.id}/${type}-front.png` } });
      }
      return processed(v, inputId, group, result);
    }
    default:
      log(`  ${inputId}: ${fileInfo || JSON.stringify(data)}`);
      return processed(v, inputId, group);
  }
}

const PNG = Buffer.from('iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==', 'base64');
/** A plain PDF of [pages] pages (Helvetica), each saying [text] and its page number. */
function pdf(text, pages = 1) {
  const page = (n) => { const stream = `BT /F1 18 Tf 50 750 Td (${text.replace(/[()\\]/g, '')} - page ${n} of ${pages}) Tj ET`;
    return [`<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents ${3 + 2 * n} 0 R >>`,
      `<< /Length ${stream.length} >>\nstream\n${stream}\nendstream`]; };
  const kids = Array.from({ length: pages }, (_, i) => `${4 + 2 * i} 0 R`).join(' ');
  const objs = ['<< /Type /Catalog /Pages 2 0 R >>', `<< /Type /Pages /Kids [${kids}] /Count ${pages} >>`,
    '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>', ...Array.from({ length: pages }, (_, i) => page(i + 1)).flat()];
  let out = '%PDF-1.4\n';
  const offsets = objs.map((o, i) => { const at = out.length; out += `${i + 1} 0 obj\n${o}\nendobj\n`; return at; });
  const xref = out.length;
  out += `xref\n0 ${objs.length + 1}\n0000000000 65535 f \n${offsets.map((o) => `${String(o).padStart(10, '0')} 00000 n \n`).join('')}`;
  return Buffer.from(`${out}trailer\n<< /Size ${objs.length + 1} /Root 1 0 R >>\nstartxref\n${xref}\n%%EOF\n`);
}

/** Splits a multipart body; Ktor writes unquoted part names, which fetch's own parser refuses. */
function parseMultipart(raw, type) {
  const sep = Buffer.from(`--${(type.match(/boundary="?([^";]+)"?/) || [])[1]}`);
  const body = {};
  const files = [];
  for (let pos = raw.indexOf(sep), next; pos >= 0; pos = next) {
    next = raw.indexOf(sep, pos + sep.length);
    if (next < 0) break;
    const part = raw.subarray(pos + sep.length + 2, next - 2); // between the CRLFs around it
    const split = part.indexOf('\r\n\r\n');
    const head = part.subarray(0, split).toString();
    const content = part.subarray(split + 4);
    const name = (head.match(/(?:^|[;\s])name="?([^";\r\n]+)"?/i) || [])[1];
    const filename = (head.match(/filename="?([^";\r\n]+)"?/i) || [])[1];
    if (filename) files.push({ key: name, name: filename, size: content.length });
    else {
      const text = content.toString();
      try { body[name] = JSON.parse(text); } catch { body[name] = text; }
    }
  }
  return { body, files };
}

async function readBody(req) {
  const chunks = [];
  for await (const c of req) chunks.push(c);
  const raw = Buffer.concat(chunks);
  const type = req.headers['content-type'] || '';
  if (type.startsWith('multipart/')) return parseMultipart(raw, type);
  if (type.includes('json') && raw.length) return { body: JSON.parse(raw.toString('utf8')), files: [] };
  if (type.includes('urlencoded')) return { body: Object.fromEntries(new URLSearchParams(raw.toString('utf8'))), files: [] };
  return { body: {}, files: [] };
}

async function route(req, res, url) {
  const send = (status, payload, type = 'application/json') => {
    // No kept-alive connections: the tests start a new stand-in each time, and a pooled connection
    // to the one before would swallow the next upload (a one-shot body is not sent again).
    res.writeHead(status, { 'content-type': type, connection: 'close' });
    res.end(type === 'application/json' ? JSON.stringify(payload) : payload);
    return status;
  };
  const p = url.pathname;
  if (req.method === 'GET') {
    if (/\/file\/?$/.test(p)) { // media download, e.g. documents to e-sign
      const location = url.searchParams.get('location') || '';
      const pages = (flowDoc.pdfPages || {})[location] || 1; // the flow file's pages per served PDF
      return /\.pdf$/i.test(location) ? send(200, pdf(`Document to sign: ${location}`, pages), 'application/pdf') : send(200, PNG, 'image/png');
    }
    if (url.hostname.startsWith('i18n.')) { // dynamic input labels
      const lang = path.basename(p, '.json');
      return send(200, (flowDoc.dynamicInputLabels || {})[lang] || (flowDoc.dynamicInputLabels || {}).en || {});
    }
    if (/\.json$/.test(p)) { // a web step's translations: { "<language>": { "title": ... } }
      return send(200, (flowDoc.translations || {})[p] || { en: { title: `Web step ${path.basename(path.dirname(p))}` } });
    }
    if (/\.(png|svg|jpe?g)$/.test(p)) return send(200, PNG, 'image/png');
    // a web step's page: it reports to the SDK through window.AndroidBridge.postMessage
    const button = (type) => `<button onclick="post('${type}')">${type}</button>`;
    return send(200, `<!doctype html><html><body><h1>Stand-in web step</h1><p>${p}</p>
<script>function post(type) { window.AndroidBridge && AndroidBridge.postMessage(JSON.stringify({ type })); }
post('handshake');</script>${['success', 'skip', 'failure', 'interrupt'].map(button).join(' ')}</body></html>`, 'text/html');
  }
  if (req.method !== 'POST') return send(404, { message: 'no route' });
  const { body, files } = await readBody(req);

  if (/\/oauth\/token$/.test(p)) { // sign-in: access token + unsigned id token with the merchant's claims
    const clientId = body.client_id;
    const accessToken = crypto.randomBytes(24).toString('hex');
    const idToken = [b64url({ alg: 'none', typ: 'JWT' }), b64url({ sub: clientId, ...flowDoc.merchant }), ''].join('.');
    log(`  token for client ${clientId}, flow ${body.flow_id}`);
    return send(200, { access_token: accessToken, id_token: idToken, token_type: 'Bearer', expires_in: 3600 });
  }
  if (/\/verifications\/?$/.test(p)) { // verification creation, or the flow file's failure of it
    const fail = flowDoc.createVerificationError; // e.g. { "status": 409, "body": { "data": { "mode": "block" } } }
    if (fail) return send(fail.status, fail.body || {});
    const v = verification(newId());
    if (body.identityId) v.identityId = body.identityId;
    log(`  verification ${v.id} created for identity ${v.identityId} (flow ${body.flowId}, metadata ${JSON.stringify(body.metadata)})`);
    return send(200, { id: v.id, identityId: v.identityId, voiceDataText: flowDoc.voiceDataText,
      consents: (flowDoc.consents || []).map((id) => ({ id })) });
  }
  const m = p.match(/\/verifications\/([^/]+)\/(signals|inputs\/([^/]+)(?:\/(send-code|skip|omit))?)$/);
  if (!m) return send(404, { message: `the stand-in has no route for POST ${p}` });
  const [, vid, , inputId, action] = m;
  const v = verification(vid);
  const data = body.data || {};
  if (!inputId) { // device signals
    log(`  signals for ${vid}: ${JSON.stringify(body).slice(0, 200)}...`);
    return send(200, {});
  }
  if (action === 'send-code') { // the answer is the verdict; the code only goes to this log
    const kind = inputId === PHONE ? 'phone' : 'email';
    const error = sendCode(v, kind, kind === 'phone' ? `+${data.dialingCode} ${data.phoneNumber}` : data.email);
    return error ? send(429, { message: error.code }) : send(200, {});
  }
  if (action) { // skip / omit: the input reports itself passed over
    log(`  ${inputId} ${action}: ${JSON.stringify(body)}`);
    return send(200, processed(v, inputId, body.group, { isCompleted: true }));
  }
  return send(200, answerInput(v, inputId, data, body.group, files, url.host));
}

if (!fs.existsSync(path.join(__dirname, 'build/cert.pem'))) {
  console.error('stubs/build/cert.pem is missing: run stubs/setup.sh first');
  process.exit(1);
}
const server = https.createServer({
  key: fs.readFileSync(path.join(__dirname, 'build/key.pem')),
  cert: fs.readFileSync(path.join(__dirname, 'build/cert.pem')),
}, (req, res) => {
  const url = new URL(req.url, `https://${req.headers.host || 'localhost'}`);
  log(`${req.method} ${url.host}${url.pathname}${url.search}`);
  route(req, res, url)
    .then((status) => log(`  <- ${status}`))
    .catch((e) => {
      log(`  <- 500 ${e.stack}`);
      if (!res.headersSent) { res.writeHead(500, { 'content-type': 'application/json' }); res.end(JSON.stringify({ message: e.message })); }
    });
});
attachSockets(server);
server.listen(PORT, HOST, () => log(`verification backend stand-in on https://${HOST}:${PORT} (Socket.IO path /ws/socket.io), flow ${FLOW_FILE}`));
